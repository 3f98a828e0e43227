/*
 * Logs a user in with a name and password prefilled from shared preferences, and links to password
 * recovery and registration. The login button checks the network and that both fields are
 * non-empty, then SubmitLoginDataTask runs on a worker thread. Its result code becomes a Message
 * handled on the UI thread, which dismisses the progress dialog and shows a toast. On success the
 * credentials are saved back to preferences. On the first recorded login, a one-button dialog
 * reports the experience points gained, and its left button closes the screen.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.task.SubmitLoginDataTask;
import com.dalrono.android.maclock.util.MyProgressDialogUtil;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.android.maclock.widget.UserDefinedDialog;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.share.ShareManager;

public class LoginActivity extends Activity implements View.OnClickListener{
	
	private Context context;
	private EditText name_view,pass_view;
	private Button login_view,regist_view;
	private TextView forget_pass;
	private ImageView back,passCanVis;
	
	/**
	 * Result codes from SubmitLoginDataTask, copied into msg.what; the handler switches on the
	 * same literal values.
	 */
	private int OK = 1;
	private int SERVER_ERROR = -1;
	private int USER_MESSGAE_ERROR = -2;
	private int USER_NOT_EXIST = -3;
	private UserDefinedDialog jyz_dialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		
		initViews();
		setListener();
	}

	private void initViews(){
		context = this;
		back = (ImageView)findViewById(R.id.back_btn);
		
		name_view = (EditText)findViewById(R.id.login_name);
		pass_view = (EditText)findViewById(R.id.login_pass);
		
		login_view = (Button)findViewById(R.id.login_view);
		regist_view = (Button)findViewById(R.id.login_register_view);
		
		forget_pass = (TextView)findViewById(R.id.forget_pass);
		
		passCanVis = (ImageView)findViewById(R.id.tv_gone);
		
		name_view.setText(ShareManager.getInstance(context).getStringValue(
				"user_name", ""));

		pass_view.setText(ShareManager.getInstance(context).getStringValue(
				"user_pass", ""));

		// Built once here and reused; its left button closes the activity, and that is the only
		// action left once handler hides the right button.
		jyz_dialog = new UserDefinedDialog(context, 1);
		jyz_dialog.setLeftBtnListener(new UserDefinedDialog.LeftBtnListener() {
			
			@Override
			public void onLeftBtnClick() {
				LoginActivity.this.finish();
				LoginActivity.this.overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
			}
		});
	}
	
	private void setListener(){
		back.setOnClickListener(this);
		login_view.setOnClickListener(this);
		regist_view.setOnClickListener(this);
		forget_pass.setOnClickListener(this);
		passCanVis.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.forget_pass:
			//找回密码
			Intent inten = new Intent(context,FindPassWordActivity.class);
			startActivity(inten);
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case R.id.tv_gone:
			// isHidden starts true, so the first tap takes the else branch and reveals the
			// password; each later tap flips between masked and plain text and swaps the icon to
			// match.
			if (!isHidden) {
				isHidden = true;
				pass_view
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				passCanVis.setBackgroundResource(R.drawable.gone_icon);
			} else {
				pass_view
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				passCanVis.setBackgroundResource(R.drawable.visiable_icon);
				isHidden = false;
			}
			break;
		case R.id.login_view:
			confirmMessage();
			break;
		case R.id.login_register_view:
			Intent intent = new Intent(context, RegisterActivity.class);
			startActivity(intent);
			// Login is finished after starting registration, so backing out of RegisterActivity
			// does not return here.
			finish();
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		default:
			break;
		}
	}
	
	private void confirmMessage(){
		int network = CommonNetworkUtil.checkNetwork(context);
		if (network != CommonNetworkUtil.NO_NETWORK) {
			String name = name_view.getText().toString().trim();
			// Both fields are trimmed, so input of only spaces counts as empty, and the trimmed
			// values are what gets submitted and saved.
			String pass = pass_view.getText().toString().trim();
			if(!TextUtils.isEmpty(name)){
				if(!TextUtils.isEmpty(pass)){
					loginMessage(name,pass);
				}else{
					ToastUtil.showToast(context, "密码不能为空！");
				}
			}else{
				ToastUtil.showToast(context, "用户名不能为空！");
			}
		}else{
			ToastUtil.showToast(context, "网络不鸟用，请设置网络！");
		}	
	}
	
	private void loginMessage(final String name,final String pass) {
		MyProgressDialogUtil.showDialog(context, "正在登录...");
		new Thread() {

			@Override
			public void run() {
				int result = SubmitLoginDataTask.submitLoginData(context,
						name, pass);
				Message msg = new Message();
				if (result == 1) {
					msg.what = OK;
					
					// Preferences are written on the worker thread and only after result 1, so a
					// failed attempt never overwrites the saved name and password.
					ShareManager.getInstance(context).SetStringValue("user_name", name);
					ShareManager.getInstance(context).SetStringValue("user_pass", pass);
				} else if (result == -1) {
					msg.what = SERVER_ERROR;
				} else if (result == -2) {
					msg.what = USER_MESSGAE_ERROR;
				} else if (result == -3) {
					msg.what = USER_NOT_EXIST;
				}
				// A result outside 1, -1, -2 and -3 leaves what at 0, which matches no case in
				// handler, so only the dialog is dismissed.
				handler.sendMessage(msg);
				super.run();
			}

		}.start();
	}
	
	private boolean isHidden = true;
	/**
	 * Built on the main thread along with the activity, so messages from the login thread are
	 * handled there.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			MyProgressDialogUtil.dismissDialog(context);
			switch (msg.what) {
			case 1:// 成功
				ToastUtil.showToast(context, "登录成功！");
				// LoginCount works as a once-only marker: it is set to 1 before the dialog shows,
				// so later logins skip this block.
				if (ShareManager.getInstance(context).getIntValue(
						"LoginCount", 0) == 0){
					ShareManager.getInstance(context).SetIntValue("LoginCount", 1);
					
					jyz_dialog.setIcon(R.drawable.jyz_icon);
					// The gained amount in the title is the fixed text 5, while the total shown is
					// whatever total_jyz currently holds in preferences.
					String titleStr = "<font color='#666666'>您本次获取经验值</font>"
							+ "<font color= '#2fbee2'>" + "" + "5" + "</font>";
					int total_num = ShareManager.getInstance(context).getIntValue("total_jyz", 0);
					String messageStr = "<font color='#666666'>共计经验值</font>"
							+ "<font color= '#b2ce3f'>" + "" + total_num + "</font>";
					jyz_dialog.setTitle(titleStr);
					jyz_dialog.setMessage(messageStr);
					jyz_dialog.setMessageVis(View.VISIBLE);
					jyz_dialog.rightBtn.setVisibility(View.GONE);
					jyz_dialog.show();
				}
				break;
			case -1:// 服务器异常
				ToastUtil.showToast(context, "服务器异常！");
				break;
			case -2:
				ToastUtil.showToast(context, "用户名或密码错误！");
				break;
			case -3:
				ToastUtil.showToast(context, "该用户不存在！");
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onDestroy() {
		// Cancels any toast still showing so it does not outlive the screen.
		ToastUtil.cancelToast();
		super.onDestroy();
	}
}
