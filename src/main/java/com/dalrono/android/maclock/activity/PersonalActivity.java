/*
 * Shows and edits the user's profile. With a network, getServerMessage loads a PersonalDomain on a
 * background thread, and setPersonInfo fills the fields and records the server values in
 * dNickName, dEmail, dCity and dSex. Offline, perNativeInfor fills the fields from preferences
 * instead. The save button also switches modes: while it reads "修改", a press unlocks email, city
 * and sex; the next press collects only the changed fields as "key,value" strings and submits
 * them. A single Handler receives both the load and the save results, so their codes share one
 * switch.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.task.PersonalBaseDataTask;
import com.dalrono.android.maclock.alarm.task.PersonalDataTask;
import com.dalrono.android.maclock.util.ConfirmContent;
import com.dalrono.android.maclock.util.MyProgressDialogUtil;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.android.maclock.widget.UserDefinedDialog;
import com.dalrono.common.personal.domain.PersonalDomain;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.share.ShareManager;
import com.dalrono.common.weather.manager.WeatherDataManager;

import java.util.ArrayList;

// 个人信息 
public class PersonalActivity extends Activity implements View.OnClickListener {
	private Context context;
	private Button btnSave;
	private ImageView back;
	private LinearLayout radio_man, radio_woman, messageLayout;
	private ImageView man, women;
	private EditText etNickName, etEmail, etCity;
	private TextView tvSex;
	/**
	 * Values as loaded from the server. They stay null when the load did not succeed, and
	 * equals(null) is false, so every non-empty field then counts as changed.
	 */
	private String dNickName, dEmail, dCity, dSex;
	/**
	 * Reused for each save and cleared at the start of saveMessage.
	 */
	private ArrayList<String> list;
	private UserDefinedDialog per_dialog = null;
	private PersonalDomain domain = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_information);
		initViews();
	}

	private void initViews() {
		context = this;
		list = new ArrayList<String>();
		domain = new PersonalDomain();
		back = (ImageView) findViewById(R.id.back_btn);
		btnSave = (Button) findViewById(R.id.btn_save);
		etNickName = (EditText) findViewById(R.id.per_nickname);
		etEmail = (EditText) findViewById(R.id.per_email);
		etCity = (EditText) findViewById(R.id.per_city);
		tvSex = (TextView) findViewById(R.id.per_sex);
		messageLayout = (LinearLayout) findViewById(R.id.rank_visible);
		// All text fields start read-only; the save button's edit mode unlocks email and city.
		etNickName.setEnabled(false);
		etEmail.setEnabled(false);
		etCity.setEnabled(false);
		radio_man = (LinearLayout) findViewById(R.id.radio_male);
		radio_woman = (LinearLayout) findViewById(R.id.radio_female);
		man = (ImageView) findViewById(R.id.man_image);
		women = (ImageView) findViewById(R.id.woman_image);
		// Sex selection is disabled until edit mode attaches this activity as the listener.
		radio_man.setOnClickListener(null);
		radio_woman.setOnClickListener(null);
		back.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) {
			getServerMessage();
		} else {
			messageLayout.setVisibility(View.VISIBLE);
			perNativeInfor();
		}

	}

	private void perNativeInfor() {
		String perUserName = ShareManager.getInstance(context).getStringValue(
				"user_name", "");
		if (!TextUtils.isEmpty(ShareManager.getInstance(context)
				.getStringValue("user_nickname", ""))) {
			etNickName.setText(ShareManager.getInstance(context)
					.getStringValue("user_name", ""));
		} else {
			etNickName.setText(ShareManager.getInstance(context).getStringValue(
					"user_nickname", ""));
		}
		// This last assignment decides what the nickname field shows: the "user_nickname"
		// preference.
		etNickName.setText(ShareManager.getInstance(context).getStringValue(
				"user_nickname", ""));
		etEmail.setText(perUserName);
		tvSex.setText(ShareManager.getInstance(context).getStringValue(
				"user_sex", ""));
		// Any value other than "男", including an empty one, selects the female radio image.
		if (tvSex.getText().equals("男")) {
			man.setBackgroundResource(R.drawable.radio_select);
			women.setBackgroundResource(R.drawable.radio_unselect);
		} else {
			man.setBackgroundResource(R.drawable.radio_unselect);
			women.setBackgroundResource(R.drawable.radio_select);
		}
		String city = ShareManager.getInstance(context).getStringValue(
				"user_city", "");
		// When no city has been saved, the current weather location's city name is shown instead.
		if (!TextUtils.isEmpty(city)) {
			etCity.setText(city);
		} else {
			etCity.setText(WeatherDataManager.getCurrentLocationCityName(context));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);

			break;
		case R.id.btn_save:
			// The button's label holds the mode, so no separate flag is kept.
			if (btnSave.getText().toString().equals("修改")) {
				radio_man.setOnClickListener(this);
				radio_woman.setOnClickListener(this);
				btnSave.setText("保存");
				etEmail.setEnabled(true);
				etEmail.setBackgroundColor(Color.parseColor("#F1F1F1"));
				etCity.setEnabled(true);
				etCity.setBackgroundColor(Color.parseColor("#F1F1F1"));
			} else {
				saveMessage();
			}
			break;
		case R.id.radio_male:
			man.setBackgroundResource(R.drawable.radio_select);
			women.setBackgroundResource(R.drawable.radio_unselect);
			tvSex.setText("男");
			break;
		case R.id.radio_female:
			man.setBackgroundResource(R.drawable.radio_unselect);
			women.setBackgroundResource(R.drawable.radio_select);
			tvSex.setText("女");
			break;
		default:
			break;
		}
	}

	private void saveMessage() {
		if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) {
			list.clear();
			String nickName = etNickName.getText().toString().trim();
			String email = etEmail.getText().toString().trim();
			String city = etCity.getText().toString().trim();
			String sex = tvSex.getText().toString().trim();
			if (!TextUtils.isEmpty(nickName)) {
				// A field is sent only when it differs from the loaded value. For example, if the
				// server nickname was "A" and the field still reads "A", no "nicheng" entry is
				// added.
				if (!nickName.equals(dNickName)) {
					list.add("nicheng" + "," + nickName);
				}
			}
			// An email that fails isEmail is left out without any message, while the other fields
			// can still be sent.
			if (ConfirmContent.isEmail(email)) {
				if (!email.equals(dEmail)) {
					list.add("email" + "," + email);
				}
			}
			if (!TextUtils.isEmpty(city)) {
				if (!city.equals(dCity)) {
					list.add("city" + "," + city);
				}
			}
			if (!TextUtils.isEmpty(sex)) {
				if (!sex.equals(dSex)) {
					list.add("sex" + "," + sex);
				}
			}
			// With nothing changed there is no request, only a toast.
			if (list.size() > 0) {
				sendMessage(list);
			} else {
				ToastUtil.showToast(context, "未做任何修改，不必保存");
			}

		} else {
			ToastUtil.showToast(context, "网络不鸟用，请设置网络");
		}
	}

	// 从服务器获取数据
	private void getServerMessage() {
		MyProgressDialogUtil.showDialog(context, "正在获取您的信息...");
		new Thread() {
			public void run() {
				// Assigned on the worker thread and read by setPersonInfo only after the handler
				// receives code 1.
				domain = PersonalBaseDataTask.personalBaseData(context);
				Message msg = new Message();
				if (domain != null) {
					msg.what = 1;
				} else {
					// A null domain is reported as -1, the same code the save request uses for a
					// server error.
					msg.what = -1;
				}
				handler.sendMessage(msg);
			};
		}.start();

	}

	/**
	 * Only non-empty server values overwrite the fields. An empty nickname enables its field so
	 * the user can fill it in.
	 */
	private void setPersonInfo() {
		// Only non-empty server values overwrite the fields. An empty nickname unlocks its field
		// so the user can fill it in.
		messageLayout.setVisibility(View.VISIBLE);
		dNickName = domain.getNickname();
		dEmail = domain.getEmail();
		dSex = domain.getSex();
		dCity = domain.getCity();
		if (TextUtils.isEmpty(dNickName)) {
			etNickName.setEnabled(true);
		} else {
			etNickName.setText(dNickName);
		}
		if (!TextUtils.isEmpty(dEmail)) {
			etEmail.setText(dEmail);
		}
		if (!TextUtils.isEmpty(dSex)) {
			tvSex.setText(dSex);
			if (dSex.equals("男")) {
				man.setBackgroundResource(R.drawable.radio_select);
				women.setBackgroundResource(R.drawable.radio_unselect);
			} else {
				man.setBackgroundResource(R.drawable.radio_unselect);
				women.setBackgroundResource(R.drawable.radio_select);
			}
		}
		if (!TextUtils.isEmpty(dCity)) {
			etCity.setText(dCity);
		}
	}

	private void sendMessage(final ArrayList<String> data) {
		MyProgressDialogUtil.showDialog(context, null);
		new Thread() {
			public void run() {
				// The task's return code is posted unchanged: 2 means saved, -2 means the email is
				// taken, -3 means the nickname is taken.
				final int result = PersonalDataTask.personalData(context, data);
				Message msg = new Message();
				msg.what = result;
				handler.sendMessage(msg);
				super.run();
			}
		}.start();
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Dismisses whichever dialog is showing, from either the load or the save.
			MyProgressDialogUtil.dismissDialog(context);
			switch (msg.what) {

			// Shared by a failed profile load and a failed save, so the same toast appears in both
			// cases.
			case -1:
				ToastUtil.showToast(context, "服务器异常");
				break;
			case 1: // 从服务器获取数据
				setPersonInfo();
				break;
			case -2: // 该邮箱已被使用
				ToastUtil.showToast(context, "该邮箱已被使用");
				break;
			case -3: // 该昵称已被使用
				ToastUtil.showToast(context, "该昵称已被使用");
				break;
			// After a successful save, the screen closes with the left-slide animation.
			case 2: // 保存成功
				finish();
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			}
			super.handleMessage(msg);
		};
	};

}
