/*
 * Lets a user register with an email address or phone number plus a password. The input is checked
 * locally, then sent to the server on a worker thread. SubmitRegisterDataTask returns a result
 * code, which is mapped to a Message.what value and posted to the handler. The handler dismisses
 * the progress dialog and shows a toast, or, on success, a dialog whose left button opens
 * NickNameActivity. On success the name and password are stored through ShareManager before the
 * message is posted.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.task.SubmitRegisterDataTask;
import com.dalrono.android.maclock.util.ConfirmContent;
import com.dalrono.android.maclock.util.MyProgressDialogUtil;
import com.dalrono.android.maclock.util.TextChangedListener;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.android.maclock.widget.UserDefinedDialog;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.share.ShareManager;

public class RegisterActivity extends Activity implements View.OnClickListener
{
	private EditText nameView,passView;
	private ImageView back;
	private ImageView passCanVis;
	private Button register_view;
	private Context context;
	/**
	 * True while the password is masked; the tv_gone click flips it together with the
	 * transformation method and icon.
	 */
	private boolean isHidden = true;
	/**
	 * Value 1, which the handler matches in its case 1 branch.
	 */
	private int OK = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		iniViews();
		setListener();
	}
	
	private void iniViews()
	{
		context = RegisterActivity.this;

		back = (ImageView) findViewById(R.id.back_btn);

		nameView = (EditText) findViewById(R.id.register_name);
		passView = (EditText) findViewById(R.id.register_pass);
		passCanVis = (ImageView) findViewById(R.id.tv_gone);
		
		register_view = (Button) findViewById(R.id.register_view);
		
		// The limit 16 and the hint text are handed to the watcher attached to the password field;
		// any enforcement happens inside TextChangedListener.
		watcher = new TextChangedListener(context, passView);
		passView.addTextChangedListener(watcher);
		watcher.setLength(16, "密码长度为6-16");
		
		jyz_dialog = new UserDefinedDialog(context, 1);
		// Only shown after a successful registration. The left button moves on to NickNameActivity
		// and finishes this screen, so Back does not return here.
		jyz_dialog.setLeftBtnListener(new UserDefinedDialog.LeftBtnListener()
		{
			@Override
			public void onLeftBtnClick()
			{
				Intent tiexin_intent = new Intent(context,NickNameActivity.class);
				startActivity(tiexin_intent);
				finish();
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		nameView.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Checks the name only when focus leaves the field. An empty name gives one toast;
				// a non-empty name that is neither an email nor a phone number gives another.
				if(!nameView.hasFocus()){
					String name = nameView.getText().toString();
					Log.i("AAA", name);
					if(!name.equals("")){
						if(!ConfirmContent.isEmail(name) && !ConfirmContent.isPhoneNumberVaild(name)){
							ToastUtil.showToast(context, "邮箱格式不正确！");
						}
					}else{
						ToastUtil.showToast(context, "用户名不能为空！");
					}
				}
			}
		});
	}

	private void setListener()
	{
		back.setOnClickListener(this);
		register_view.setOnClickListener(this);
		passCanVis.setOnClickListener(this);
	}

	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.back_btn:
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
			case R.id.tv_gone:
				// The first tap reveals the plain text and the next one masks it again.
				if(isHidden){
					passView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					passCanVis.setBackgroundResource(R.drawable.visiable_icon);
					isHidden = false;
				}else{
					isHidden = true;
					passView.setTransformationMethod(PasswordTransformationMethod.getInstance());
					passCanVis.setBackgroundResource(R.drawable.gone_icon);
				}
			break;
			case R.id.register_view:
				confirMessage();
			break;
		}
	}
	
	private String name,pass;
	private void confirMessage()
	{
		// Checks run in order: network, name format, empty password, password format. The first
		// failure shows its toast and stops, so registMessage runs only when all of them pass.
		if(CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK){
			name = nameView.getText().toString().trim();
			pass = passView.getText().toString().trim();
			if(ConfirmContent.isEmail(name) || ConfirmContent.isPhoneNumberVaild(name)){
				if(!TextUtils.isEmpty(pass)){
					if(ConfirmContent.isRelativeMessage(pass)){
						//启动注册请求
						registMessage(name,pass);
					}else{
						ToastUtil.showToast(context, "密码格式为：6-16位字母、数字！");
					}
				}else{
					ToastUtil.showToast(context, "密码不能为空！");
				}
			}else{
				ToastUtil.showToast(context, "用户名格式不正确！");
			}
		}else{
			ToastUtil.showToast(context, "网络不鸟用，请设置网络");
		}
	}
	
	private void registMessage(final String name,final String pass)
	{
		// Shown before the thread starts; the handler dismisses it for every message it receives.
		MyProgressDialogUtil.showDialog(context, "正在注册...");
		new Thread()
		{
			@Override
			public void run()
			{
				int result = SubmitRegisterDataTask.submitRegisterData(context, name, pass);
				Message msg = new Message();
				// Result 1 maps to OK, -1 stays -1, and 0 or -2 map to -2. Any other code leaves
				// what at 0, which no handler case matches, so only the dialog is dismissed.
				if(result == 1){
					ShareManager.getInstance(context).SetStringValue("user_name", name);
					ShareManager.getInstance(context).SetStringValue("user_pass", pass);
					msg.what = OK;
				}else if(result == -1){
					msg.what = -1;
				}else if(result == -2 || result == 0){
					msg.what = -2;
				}
				// The handler is created in a field initializer on the main thread, so
				// handleMessage runs on the UI thread even though this call comes from the worker.
				handler.sendMessage(msg);
				super.run();
			}
		}.start();
	}
	
	private UserDefinedDialog jyz_dialog = null;
	private TextChangedListener watcher = null;
	
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(final android.os.Message msg)
		{
			MyProgressDialogUtil.dismissDialog(context);
			switch(msg.what){
			case 1:
				ToastUtil.showToast(context, "注册成功");
				jyz_dialog.setIcon(R.drawable.jyz_icon);
				// The title is HTML-styled text with two font colours, passed to the dialog's
				// setTitle.
				String titleStr = "<font color='#666666'>您本次获取经验值</font><font color= '#2fbee2'>10</font>";
				jyz_dialog.setTitle(titleStr);
				jyz_dialog.setMessageVis(View.GONE);
				jyz_dialog.rightBtn.setVisibility(View.GONE);
				jyz_dialog.show();
				break;
			case -1:
				ToastUtil.showToast(context, "该用户已存在");
				break;
			case -2:
				//服务器异常
				ToastUtil.showToast(context, "服务器异常");
				break;
			}
			
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onDestroy()
	{
		ToastUtil.cancelToast();
		super.onDestroy();
	}
}
