/*
 * Lets a user request a password-recovery email: an address stored under user_name is prefilled
 * when it looks like one. The send button checks the network and validates the address.
 * SubmitFindPassDataTask then runs on a worker thread. Its result goes back through handler, which
 * closes the progress dialog and either reveals the underlined tvGoEmail link or shows a
 * server-error toast.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.task.SubmitFindPassDataTask;
import com.dalrono.android.maclock.util.ConfirmContent;
import com.dalrono.android.maclock.util.MyProgressDialogUtil;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.share.ShareManager;

public class FindPassWordActivity extends Activity implements View.OnClickListener{
	
	private ImageView back;
	private EditText etEmail;
	private Button btnSendEmail;
	private TextView tvGoEmail;
	
	private Context context;
	private String email;
	private String name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_password);
		
		initViews();
		getMessage();	
	}

	private void initViews(){
		context = this;
		
		back = (ImageView)findViewById(R.id.back_btn);
		etEmail = (EditText)findViewById(R.id.et_email1);
		btnSendEmail = (Button)findViewById(R.id.btn_send_email);
		tvGoEmail = (TextView)findViewById(R.id.tv_go_email);
		
		back.setOnClickListener(this);
		btnSendEmail.setOnClickListener(this);
		
	}

	private void getMessage() {
		name = ShareManager.getInstance(context).getStringValue("user_name", "");
		// Only a stored user name containing "@" is treated as an address to prefill; otherwise
		// the field starts empty.
		if (name.contains("@")){
			etEmail.setText(name);
		}
		// The watcher is attached after the prefill, so the setText above does not fire it, and
		// email is only assigned once the user edits the text.
		etEmail.addTextChangedListener(watcher);

	}
	
	private TextWatcher watcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			email = etEmail.getText().toString().trim();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.btn_send_email:
			sendMessage();
			break;
		default:
			break;
		}
	}

	/**
	 * These what codes match the literal cases 1 and 0 in handler, so a change to one side needs
	 * the same change to the other.
	 */
	private int OK = 1;
	private int SERVER_ERROR = 0;

	private void sendMessage() {
		int network = CommonNetworkUtil.checkNetwork(context);
		if (network != CommonNetworkUtil.NO_NETWORK) {
			String strEmail = etEmail.getText().toString().trim();
			if(ConfirmContent.isEmail(strEmail)){
				sendEmail(strEmail);
			}else{
				ToastUtil.showToast(context, "请输入正确的邮箱地址");
			}
		} else {
			ToastUtil.showToast(context, "网络不鸟用，请设置网络");
		}

	}

	/**
	 * The parameter shadows the name field, so the address submitted is the trimmed, validated
	 * text passed from sendMessage rather than the stored user name.
	 */
	private void sendEmail(final String name) {
		MyProgressDialogUtil.showDialog(context, "正在发送邮件");
		new Thread() {

			@Override
			public void run() {
				// The network call runs off the UI thread; any result other than 1 or 0 leaves
				// what at its default 0 and is shown as a server error.
				int result = SubmitFindPassDataTask.submitFindPassData(context, name);
				Message msg = new Message();
				if (result == 1) {
					msg.what = OK;

				} else if (result == 0) {
					msg.what = SERVER_ERROR;
				}
				handler.sendMessage(msg);
				super.run();
			}

		}.start();
	}

	/**
	 * Created on the main thread along with the activity, so handleMessage runs there and may
	 * update views and the dialog.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			MyProgressDialogUtil.dismissDialog(context);
			switch (msg.what) {
			case 1:// 邮件发送成功
				tvGoEmail.setVisibility(View.VISIBLE);
				tvGoEmail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				break;
			case 0:
				ToastUtil.showToast(context, "服务器异常");
				break;
			}
			super.handleMessage(msg);
		}
	};
}
