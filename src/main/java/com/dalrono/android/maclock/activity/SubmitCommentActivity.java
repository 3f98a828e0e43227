/*
 * Lets the user write a comment on one wall post and send it to the server. The post id and the
 * name arrive as the "wall_id" and "name" extras. Submit sends the text on a background thread
 * through SubmitCommentMessageTask, and a main-thread Handler receives the outcome. On success the
 * Handler copies the returned counts into the WallDomain at TXWallActivity.list index
 * TXWallActivity.pos, returns them with result code 20 and finishes, so TXWallActivity must have
 * set pos to the post being commented on.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.WallDomain;
import com.dalrono.android.maclock.alarm.task.SubmitCommentMessageTask;
import com.dalrono.android.maclock.util.MyProgressDialogUtil;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.common.util.common.CommonNetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交评论界面
 */
public class SubmitCommentActivity extends Activity implements View.OnClickListener {

	private ImageView back;
	private Button submit;
	private EditText comment;
	private Context context;
	private String name; //被评论人名字
	/**
	 * Stays 0 when the launching intent carries no "wall_id" extra.
	 */
	private int wall_id;
	/**
	 * Read on the UI thread before the worker starts; the worker reads this field rather than the
	 * EditText.
	 */
	private String comMsg;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_comment_layout);

		initViews();
		getMessage();
	}

	private void initViews() {
		context = this;
		back = (ImageView)findViewById(R.id.back_btn);

		submit = (Button)findViewById(R.id.submit_comment_ok);
		comment = (EditText)findViewById(R.id.submit_comment_et);

		submit.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	private void getMessage() {
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		// The hint shows the name instead of a generic prompt.
		comment.setHint(name);
		wall_id = intent.getIntExtra("wall_id",0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;

		case R.id.submit_comment_ok:
			submitComment();
			break;
		}

	}

	private void submitComment() {
		// Without a network the tap does nothing at all, not even a toast.
		int network = CommonNetworkUtil.checkNetwork(context);
		if(network != CommonNetworkUtil.NO_NETWORK) {
			comMsg = comment.getText().toString();
			if(!TextUtils.isEmpty(comMsg)) {

				// Every path of the worker ends in a message, and the Handler dismisses this
				// dialog for each one.
				MyProgressDialogUtil.showDialog(context, null);

				new Thread() { 
					public void run() 
					{//访问网络获取数据
						// A null result is the only failure signal and becomes code -1.
						String result = SubmitCommentMessageTask.submitWallCommentData(context, wall_id, name, comMsg);
						Message msg = new Message();
						if (result != null) {
							msg.what = 1; //成功
							msg.obj = result;
						} else {
							msg.what = -1;//服务器异常
						}
						handler.sendMessage(msg); 
					}; 
				}.start(); 
			} else {
				Toast.makeText(context, "亲，评论信息不能为空！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			// Dismissed before the switch, so the dialog closes whatever the outcome.
			MyProgressDialogUtil.dismissDialog(context);

			switch (msg.what) {
			case 1:
				String result = (String)msg.obj;
				ToastUtil.showToast(context, "评论成功");

				try {
					JSONObject json = new JSONObject(result);
					// A missing key falls back to "0"; e.g. {"WALL_COMMENT_NUM":"5"} gives
					// comment_num 5 with zan_num and bishi_num 0.
					int comment_num = Integer.valueOf(json.optString("WALL_COMMENT_NUM","0"));
					int zan_num = Integer.valueOf(json.optString("WALL_COMMENT_ZAN_NUM","0"));
					int bishi_num = Integer.valueOf(json.optString("WALL_COMMENT_BISHI_NUM","0"));

					// Writes into the list TXWallActivity shows, which redraws it in its onResume.
					WallDomain domain = TXWallActivity.list.get(TXWallActivity.pos);
					domain.setComentnum(comment_num+"");
					domain.setZannum(zan_num+"");
					domain.setBishinum(bishi_num+"");

					//这是返回到前一个界面的是哪个,写回传数据了
					Intent data = new Intent();
					data.putExtra("comment_num", comment_num); //返回到前一个的数据
					data.putExtra("zan_num", zan_num); //返回到前一个的数据
					data.putExtra("bishi_num", bishi_num); //返回到前一个的数据
					// The previous screen can tell this outcome from a plain back press by result
					// code 20.
					SubmitCommentActivity.this.setResult(20, data);//返回到前一个
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			case -1:  
				ToastUtil.showToast(context, "服务器异常！");
				break;
			default:
				break;
			} 
			super.handleMessage(msg); 
		} 
	}; 

	@Override
	protected void onDestroy() {
		// Cancels any toast still queued so it does not outlive the screen.
		ToastUtil.cancelToast();
		super.onDestroy();
	}

}
