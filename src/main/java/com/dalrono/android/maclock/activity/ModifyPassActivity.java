/*
 * Lets the user change their password. savePassword checks the fields locally, then modifyPass
 * sends the old and new password from a background thread through ModifyPassDataTask. The numeric
 * result is posted to a Handler on the main thread, which shows a toast or closes the screen. On
 * success, the "user_pass" preference is replaced only when it held the old password. The eye icon
 * switches only the new-password field between masked and plain text, and isHidden records which
 * state it is in.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Context;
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
import android.widget.Toast;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.task.ModifyPassDataTask;
import com.dalrono.android.maclock.util.ConfirmContent;
import com.dalrono.android.maclock.util.TextChangedListener;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.common.util.share.ShareManager;

// 修改密码
public class ModifyPassActivity extends Activity implements View.OnClickListener {

	private Context context;
	private EditText etOldPass, etNewPass;
	private ImageView back;
	private Button btnSave;
	private ImageView passVisiable;
	/**
	 * True while the new password is masked. It starts true, so the first tap on the eye reveals
	 * the text.
	 */
	private boolean isHidden = true;
	/**
	 * Message code posted on success. Its value 1 is what the handler's case 1 matches.
	 */
	private int OK = 1;
	/**
	 * Refers to whichever TextChangedListener was created last in initViews.
	 */
	private TextChangedListener watcher = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password);
		initViews();
	}

	private void initViews() {
		context = this;
		back = (ImageView) findViewById(R.id.back_btn);
		etOldPass = (EditText) findViewById(R.id.old_password);
		etNewPass = (EditText) findViewById(R.id.new_password);
		passVisiable= (ImageView) findViewById(R.id.pass_visible);
		btnSave = (Button) findViewById(R.id.btn_save_password);
		passVisiable.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		back.setOnClickListener(this);
		etOldPass.addTextChangedListener(watcher = new TextChangedListener(
				context, etOldPass));
		// At this point watcher still refers to the old-password listener, so the 16-character
		// limit goes on that field; the next statement reassigns watcher.
		watcher.setLength(16, "密码长度为6-16");
		etNewPass.addTextChangedListener(watcher = new TextChangedListener(
				context, etNewPass));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn: // 返回
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.pass_visible:// 显示密码
			
			// Each tap flips the state: masked text becomes plain through
			// HideReturnsTransformationMethod, plain becomes masked again, and the icon changes to
			// match.
			if(!isHidden){
				isHidden=true;
				etNewPass.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				passVisiable.setBackgroundResource(R.drawable.gone_icon);
			}else{
				etNewPass.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				passVisiable.setBackgroundResource(R.drawable.visiable_icon);
				isHidden=false;
			}
			break;
		case R.id.btn_save_password: // 保存
			savePassword();
			break;

		default:
			break;
		}
	}

	/**
	 * Checks run in order: old password present, new password present, then new password format.
	 * The first one that fails shows a toast and nothing is sent.
	 */
	private void savePassword() {
		String oldPassword = etOldPass.getText().toString().trim();
		String newPassword = etNewPass.getText().toString().trim();
		if (!TextUtils.isEmpty(oldPassword)) {
			if (!TextUtils.isEmpty(newPassword)) {
				if (ConfirmContent.isRelativeMessage(newPassword)) {
					modifyPass(oldPassword, newPassword);
				} else {
					Toast.makeText(ModifyPassActivity.this, "密码格式不正确", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(ModifyPassActivity.this, "新密码不能为空", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(ModifyPassActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
		}
	}

	// 修改密码
	private void modifyPass(final String oldPass, final String password) {
		// The network call runs off the main thread, so the outcome travels back through handler
		// rather than touching views here.
		new Thread() {
			public void run() {
				final int result = ModifyPassDataTask.modifyPassDataTask(
						context, oldPass, password);
				Message msg = new Message();
				// 1 means the server accepted the change; any other code is forwarded unchanged
				// for the handler to interpret.
				if (result == 1) {
					String s = ShareManager.getInstance(context)
							.getStringValue("user_pass", "");
					// Keeps the saved credential consistent. For example, with "abc123" stored and
					// "abc123" entered as the old password, the stored value becomes the new
					// password; if a different value is stored, it is left alone.
					if (oldPass.equals(s)) {
						ShareManager.getInstance(context).SetStringValue(
								"user_pass", password);
					}
					msg.what = OK;
				} else {
					msg.what = result;
				}
				handler.sendMessage(msg);
				super.run();
			}
		}.start();
	}

	// 结果操作
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// -1 and -2 show an error toast and keep the screen open; codes other than -1, -2 and
			// 1 are ignored without any message.
			switch (msg.what) {
			case -1: // 服务器异常
				ToastUtil.showToast(context, "服务器异常");
				break;
			case -2: // 原密码不正确
				ToastUtil.showToast(context, "原密码不正确");
				break;
			case 1: // 修改成功
				Toast.makeText(context, "密码修改成功", Toast.LENGTH_SHORT).show();
				// The slide animation is set right after finish so that it applies to this
				// screen's exit.
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

}
