/*
 * Shows the wall post list, first from the local database and then from the server. onCreate loads
 * the cached rows, then requests page 0; pull-to-refresh requests flag 0 and load-more requests
 * flag 1. Each request runs on a worker thread that turns the server string into a message code,
 * and the main-thread Handler either changes the static list and adapter or shows a toast. After
 * each successful load the cache is rewritten with at most the first 25 rows. The static list and
 * pos are shared with SubmitCommentActivity, which updates the tapped post's counts.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.WallDomain;
import com.dalrono.android.maclock.alarm.manager.WallManager;
import com.dalrono.android.maclock.alarm.parser.WallMessageParser;
import com.dalrono.android.maclock.alarm.task.GetWallListDataTask;
import com.dalrono.android.maclock.util.MyProgressDialogUtil;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.android.maclock.widget.PullDownListView;
import com.dalrono.android.maclock.widget.adapters.WallMessageAdapter;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.share.ShareManager;

import java.util.ArrayList;

public class TXWallActivity extends Activity implements View.OnClickListener {

	/**
	 * Message code for a batch of parsed rows; -1, -2 and -3 are the other codes.
	 */
	private final static int OK = 1;
	private ImageView back;
	private Button txwallMe;
	private PullDownListView txwallList;
	private Button txwallSay;
	/**
	 * Static so other screens can reach the row last opened through pos; initViews and
	 * getWallsFromDB each replace it with a new list.
	 */
	public static ArrayList<WallDomain> list = null;
	private Context context;
	/**
	 * Index into list of the row last tapped.
	 */
	public static int pos = 0;

	private WallMessageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.txwall_layout);

		initViews();
		getWallsFromDB();

		getWalls(0);

	}

	private void initViews() {
		context = this;
		list = new ArrayList<WallDomain>();
		back = (ImageView)findViewById(R.id.back_btn);
		txwallMe = (Button)findViewById(R.id.txwall_me);
		txwallList = (PullDownListView)findViewById(R.id.txwall_list);
		txwallSay = (Button)findViewById(R.id.txwall_say_btn);

		back.setOnClickListener(this);
		txwallMe.setOnClickListener(this);
		txwallSay.setOnClickListener(this);

		txwallList.setonRefreshListener(new MyOnRefreshListener());
		txwallList.setonLoadListener(new PullDownListView.OnLoadListener() {
			@Override
			public void onLoad() {
				// Flag 1 appends the next page instead of replacing the list.
				getWalls(1);
			}
		});
		txwallList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Shifts the list position down by one to index list, e.g. position 1 opens
				// list.get(0).
				pos = position-1;

				Intent detail_intent = new Intent(context,WallDetailActivity.class);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("wallDomain", list.get(pos));
				detail_intent.putExtras(mBundle);
				startActivity(detail_intent);

			}

		});
	}

	private void getWallsFromDB() {
		// Replaces the empty list set up in initViews with the cached rows.
		list = WallManager.queryAllWalls(context);
		if(list != null && list.size() > 0) {
			if(adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new WallMessageAdapter(context,list);
				txwallList.setAdapter(adapter);
			}
		}
	}

	/**
	 * 读取贴心墙数据
	 * @param flag
	 * 0:刷新,1:加载更多
	 */
	private void getWalls(final int flag) {

		int network = CommonNetworkUtil.checkNetwork(context);
		if(network != CommonNetworkUtil.NO_NETWORK) {

			// The blocking dialog appears only when nothing is on screen yet; a refresh over
			// existing rows relies on the list's own indicator.
			if(list.size() == 0) {
				MyProgressDialogUtil.showDialog(context, null);
			}

			new Thread() { 
				public void run() 
				{ //访问网络获取数据
					String result = GetWallListDataTask.getWallListData(context,flag,0);

					if (result != null) {
						// The task reports "-1" and "-2" as plain strings, turned here into codes
						// -1 and -2.
						if(result.equals("-1")) {

							Message msg = new Message();
							msg.what = -1;//没有更多消息
							handler.sendMessage(msg); 

						} else if(result.equals("-2")) {
							Message msg = new Message();
							msg.what = -2;//没有数据
							handler.sendMessage(msg); 

						} else {

							// The new rows and the flag go to the UI thread, which alone changes the
							// list the adapter reads.
							Message msg = new Message();
							msg.what = OK;
							msg.arg1 = flag;
							// Parsing runs on the worker, and the flag rides in arg1 so the
							// Handler knows whether to replace or append.
							msg.obj = WallMessageParser.getWallJson(result,context,flag,0);
							handler.sendMessage(msg); 
						}

					} else {
						// A null result means the request failed and becomes code -3.
						Message msg = new Message();
						msg.what = -3;
						handler.sendMessage(msg); 
					}
					super.run();
				}
			}.start(); 
		} else {
			ToastUtil.showToast(context, "网络不鸟用，请检查网络");
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// Both list indicators and the dialog are reset for every message, whatever its code.
			txwallList.onRefreshComplete();
			txwallList.onLoadComplete();//隐藏
			MyProgressDialogUtil.dismissDialog(context);

			switch (msg.what) {

			case OK:

				if(msg.arg1 == 0) {
					// A refresh (flag 0) empties the list so the new rows replace it; a load (flag
					// 1) appends, e.g. 20 shown plus 10 loaded gives 30.
					list.removeAll(list);
				}
				list.addAll((ArrayList<WallDomain>) msg.obj);

				if(adapter == null) {
					adapter = new WallMessageAdapter(context,list);
					txwallList.setAdapter(adapter);

				} else {
					adapter.notifyDataSetChanged();
				} 

				//先删除本地所有的
				WallManager.deleteAllWall(context);

				// The cache keeps at most 25 rows: with 30 rows only indices 0–24 are stored, and
				// with 12 all 12 are.
				for(int i=0; i<(list.size()>25?25:list.size()); i++) { //只存25条
					WallManager.insert(context,list.get(i));
				}

				break;

			case -1: 
				// Stays silent when the list is still empty.
				if(list.size() > 0) {
					ToastUtil.showToast(context, "没有最新信息了！");
				}
				break;

			case -2:  

				if(list.size() == 0) {
					ToastUtil.showToast(context, "还没有任何贴心墙！");
				} else {
					ToastUtil.showToast(context, "信息获取完毕！");
				}

				//显示全部,表示已经到底部了
				txwallList.moreView.setVisibility(View.GONE);
				break;

			case -3:  
				ToastUtil.showToast(context, "服务器异常！");
				break;

			default:
				break;
			} 
			super.handleMessage(msg); 
		} 
	};

	private class MyOnRefreshListener implements PullDownListView.OnRefreshListener {
		@Override
		public void onRefresh() {
			// Same request as onCreate, flag 0, so a refresh replaces the list.
			getWalls(0);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;

		case R.id.txwall_me:
			String loginname = ShareManager.getInstance(context).getStringValue("user_name", "");

			// An empty stored user name means nobody is logged in, so the login screen opens
			// instead.
			if(TextUtils.isEmpty(loginname)) {
				Intent loginIntent = new Intent(context,LoginActivity.class);
				startActivity(loginIntent);
			} else {
				Intent myWallIntent = new Intent(context,MyWallActivity.class);
				startActivity(myWallIntent);
			}

			// The slide animation applies to whichever screen was started.
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		case R.id.txwall_say_btn:
			//跳转到发表心情界面
			String name = ShareManager.getInstance(context).getStringValue("user_name", "");

			if(TextUtils.isEmpty(name)) {
				Intent loginIntent = new Intent(context,LoginActivity.class);
				startActivity(loginIntent);
			} else {
				Intent feelIntent = new Intent(context,WriteWallActivity.class);
				startActivity(feelIntent);
			}

			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}	
	}

	@Override
	protected void onResume() {

		// Redraws on return so counts written into list by SubmitCommentActivity appear.
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
		
		super.onResume();
	}

}
