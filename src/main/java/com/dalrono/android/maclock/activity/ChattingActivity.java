/*
 * Chat screen that lists messages from ChatManager's local store, oldest at the top, and keeps the
 * list in ascending id order. Three paths rely on that order. Pulling down prepends older rows,
 * found by the id of the first row. A "com.android.chat.action" broadcast appends newer rows,
 * found by the id of the last row. Sending stores the message locally first, shows it, and then
 * submits it on a background thread when a network is present. The receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.util.TimeUtil;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.android.maclock.widget.PullDownListView;
import com.dalrono.android.maclock.widget.adapters.ChattingAdapter;
import com.dalrono.common.chat.domain.ChatDomain;
import com.dalrono.common.chat.manager.ChatManager;
import com.dalrono.common.chat.task.SubmitChatDataTask;
import com.dalrono.common.util.common.CommonNetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 客服聊天界面：显示客服回复、公告和自己发的消息，下拉加载更早的消息。
 */
public class ChattingActivity extends Activity implements View.OnClickListener {

	private Context context;
	private ImageView back;
	private PullDownListView listView;
	private EditText msgEd;
	private ImageView sendIv;
	private List<ChatDomain> list = new ArrayList<ChatDomain>();
	private ChattingAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chatting_layout);
		initViews();

		// 最新的10条，数据库按ID倒序返回，反转后旧的在上
		List<ChatDomain> chats = ChatManager.queryNumChats(context);
		Collections.reverse(chats);
		list.addAll(chats);
		adapter = new ChattingAdapter(context, list);
		listView.setAdapter(adapter);
		// Scrolls to the newest message at the bottom.
		listView.setSelection(listView.getCount() - 1);

		IntentFilter filter = new IntentFilter("com.android.chat.action");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// From Android 13 a runtime receiver has to declare whether it is exported; marking it
			// not exported stops broadcasts from other apps reaching it.
			registerReceiver(chatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(chatReceiver, filter);
		}
	}

	private void initViews() {
		// context is set here, so initViews must run before onCreate's ChatManager queries and
		// before the adapter is built.
		context = this;
		back = (ImageView) findViewById(R.id.back_btn);
		listView = (PullDownListView) findViewById(R.id.chat_listview);
		msgEd = (EditText) findViewById(R.id.send_msg_info);
		sendIv = (ImageView) findViewById(R.id.send_msg_iv);
		back.setOnClickListener(this);
		sendIv.setOnClickListener(this);

		// 下拉加载更早的消息，没有底部"更多"
		listView.moreView.setVisibility(View.GONE);
		listView.setonRefreshListener(new PullDownListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadOldChats();
			}
		});
	}

	private void loadOldChats() {
		// The refresh indicator is closed first, so it also ends on the early returns below.
		listView.onRefreshComplete();
		// With no messages there is no oldest id to page back from.
		if (list.size() == 0) {
			return;
		}
		List<ChatDomain> olds = ChatManager.queryOldChats(context,
				Integer.valueOf(list.get(0).getId()));
		if (olds.size() == 0) {
			ToastUtil.showToast(context, "没有更早的消息了");
			return;
		}
		// Reversing puts the older batch in ascending order, so prepending it keeps the whole list
		// ascending.
		Collections.reverse(olds);
		list.addAll(0, olds);
		adapter.notifyDataSetChanged();
		// Selecting olds.size() keeps the row that used to be at the top in view instead of
		// jumping to the new top.
		listView.setSelection(olds.size());
	}

	private void loadNewChats() {
		// An empty list passes 0 as the last seen id.
		int curId = list.size() == 0 ? 0 : Integer.valueOf(list.get(list.size() - 1).getId());
		List<ChatDomain> news = ChatManager.queryNewChats(context, curId);
		if (news.size() > 0) {
			list.addAll(news);
			adapter.notifyDataSetChanged();
			listView.setSelection(listView.getCount() - 1);
		}
	}

	private void sendMessage() {
		String message = msgEd.getText().toString();
		// Whitespace-only input is rejected, but the untrimmed text is what gets stored.
		if (TextUtils.isEmpty(message.trim())) {
			ToastUtil.showToast(context, "发送内容不能为空");
			return;
		}
		// 先存为待提交(flag1=0)，提交成功后改为1；没发出去的由BackendService再次提交
		final ChatDomain domain = new ChatDomain();
		domain.setMessage(message);
		domain.setDateTime(TimeUtil.getCurrentTime());
		domain.setFlag1("0");
		domain.setFlag2("1");
		domain.setFlag3("0");
		ChatManager.insert(context, domain);
		// The table's largest id, read right after the insert, becomes this message's id, so the
		// boundary lookups in loadOldChats and loadNewChats can see it.
		domain.setId(ChatManager.getMaxId(context) + "");
		list.add(domain);
		adapter.notifyDataSetChanged();
		listView.setSelection(listView.getCount() - 1);
		msgEd.setText("");

		// With no network nothing is submitted here, and the stored row keeps flag1 "0".
		if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) {
			new Thread() {
				public void run() {
					// The submit call runs off the UI thread.
					SubmitChatDataTask.submitOneChatData(context, domain);
				}
			}.start();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == sendIv) {
			sendMessage();
		} else if (v == back) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
	}

	private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Every matching broadcast loads only rows newer than the last one shown.
			loadNewChats();
		}
	};

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(chatReceiver);
		ToastUtil.cancelToast();
		super.onDestroy();
	}
}
