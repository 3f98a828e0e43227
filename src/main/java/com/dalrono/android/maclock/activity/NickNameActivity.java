/*
 * Edits the user's nickname. The field is prefilled from the "user_nickname" preference and
 * limited by a TextChangedListener to 50 characters. Saving checks network, emptiness and format
 * in that order, then shows a progress dialog and submits the name from a background thread. The
 * Handler dismisses the dialog and maps the server code to a toast or to closing the screen.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.task.SubmitNickNameDataTask;
import com.dalrono.android.maclock.util.ConfirmContent;
import com.dalrono.android.maclock.util.MyProgressDialogUtil;
import com.dalrono.android.maclock.util.TextChangedListener;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.share.ShareManager;

/**
 * 修改贴心昵称界面
 */
public class NickNameActivity extends Activity implements View.OnClickListener {

	private Button btnSave;
	private EditText etNickName;
	private Context context;
	private TextChangedListener watcher = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nickname_layout);
		initViews();
	}

	private void initViews() {
		context = this;
		btnSave = (Button) findViewById(R.id.btn_save_nickname);
		etNickName = (EditText) findViewById(R.id.et_tiexin);
		btnSave.setOnClickListener(this);
		etNickName.setText(ShareManager.getInstance(context).getStringValue(
				"user_nickname", ""));
		etNickName.addTextChangedListener(watcher = new TextChangedListener(
				context, etNickName));
		// Length limit and message used by the listener for the nickname field.
		watcher.setLength(50, "昵称长度1-50位");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_save_nickname: // 保存
			saveNickName();
			break;
		default:
			break;
		}
	}

	// 保存昵称
	private void saveNickName() {
		// Checks run in order: network, non-empty, then format. The first one that fails shows a
		// toast, and nothing is sent.
		if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) {
			String nickName = etNickName.getText().toString().trim();
			if (!TextUtils.isEmpty(nickName)) {
				if (ConfirmContent.isRelativeNicheng(nickName)) {
					sendMessage(nickName);
				} else {
					ToastUtil.showToast(NickNameActivity.this, "贴心昵称格式不正确");
				}
			} else {
				ToastUtil.showToast(NickNameActivity.this, "贴心昵称不能为空");
			}
		} else {
			ToastUtil.showToast(context, "网络不鸟用，请设置网络");
		}
	}

	private void sendMessage(final String name) {
		MyProgressDialogUtil.showDialog(context, null);
		new Thread() {
			public void run() {
				final int result = SubmitNickNameDataTask
						.submitNickNameData(context, name);
				Message msg = new Message();
				// The preference is updated only on success and before the message is posted, so
				// the next time this screen opens it is prefilled with the new name.
				if (result == 1) {
					ShareManager.getInstance(context).SetStringValue(
							"user_nickname", name);
				}
				msg.what = result;
				handler.sendMessage(msg);
				super.run();
			}
		}.start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is dismissed for every message, including codes that have no case.
			MyProgressDialogUtil.dismissDialog(context);
			switch (msg.what) {
			// 0 is a server error and -1 means the name is taken; both keep the screen open so the
			// user can try again.
			case 0: // 服务器异常
				ToastUtil.showToast(context, "服务器异常");
				break;
			case -1: // 该昵称已被使用
				ToastUtil.showToast(context, "该昵称已被使用！");
				break;
			case 1: // 保存成功
				finish();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
}
