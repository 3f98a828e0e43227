/*
 * Shows one wall post passed in the launching Intent, lets a logged-in user toggle zan and bishi
 * on it or open the comment editor, and polls for new comments while the screen is visible.
 * Network work runs on plain background threads that write the shared count and flag fields, then
 * post a what code to handler, which updates views on the main thread: 0 reports a server error, 1
 * and 3 refresh the comment list, and 2 redraws the zan and bishi labels. The poll timer starts in
 * onResume and is torn down in onPause, onStop, onSaveInstanceState and onDestroy. On destroy the
 * final totals are written back into TXWallActivity.list at TXWallActivity.pos.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.WallCommentDomain;
import com.dalrono.android.maclock.alarm.domain.WallDomain;
import com.dalrono.android.maclock.alarm.parser.WallCommentParser;
import com.dalrono.android.maclock.alarm.task.GetCommentMessageTask;
import com.dalrono.android.maclock.alarm.task.WallCommentDetailTask;
import com.dalrono.android.maclock.util.EmotionParser;
import com.dalrono.android.maclock.widget.adapters.WalCommentAdapter;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.share.ShareManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WallDetailActivity extends Activity implements View.OnClickListener {
	private Context context;
	private ListView listview;
	private List<WallCommentDomain> list = null;
	private WalCommentAdapter adapter;
	private ImageView back;
	private TextView name, time, message, feel, commentIv, zanIv, bishiIv;
	private RelativeLayout commentLayout, zanLayout, bishiLayout;
	private ProgressBar zanPb, bishiPb;
	private WallDomain domain;
	/**
	 * Static, so every instance shares it; set from the Intent in getMessage and read by the
	 * background threads, the comment editor Intent and the polling task.
	 */
	public static int wall_id;
	/**
	 * Id of the last comment held in list, passed to every poll; the handler advances it after
	 * each batch arrives.
	 */
	private int max_id = 0;
	private LinearLayout noCommentLayout;
	/**
	 * Flags hold 1 or -1 and a click sends the negated value, so -1 toggles to 1 and back; -1
	 * stays the default until getOperFlag reads the server state.
	 */
	private int zanFlag = -1;
	private int bishiFlag = -1;
	private int commentNum = 0;
	private int zanNum = 0;
	private int bishiNum = 0;
	public static final int[] EMOTION_IDS = { R.drawable.kaixin, R.drawable.fanu, R.drawable.landuo, R.drawable.nanguo,
			R.drawable.wuliao, R.drawable.wunai, };

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.txwall_detail_layout);
		initViews();
		getMessage();
	}

	private void initViews() {
		context = this;
		back = (ImageView) findViewById(R.id.back_btn);
		name = (TextView) findViewById(R.id.wall_detail_name_tv);
		time = (TextView) findViewById(R.id.wall_detail_time_tv);
		message = (TextView) findViewById(R.id.wall_detail_message_tv);
		feel = (TextView) findViewById(R.id.wall_detail_feel_iv);
		commentIv = (TextView) findViewById(R.id.wall_detail_comment_iv);
		zanIv = (TextView) findViewById(R.id.wall_detail_zan_iv);
		bishiIv = (TextView) findViewById(R.id.wall_detail_bishi_iv);
		commentLayout = (RelativeLayout) findViewById(R.id.comment_layout);
		zanLayout = (RelativeLayout) findViewById(R.id.zan_layout);
		bishiLayout = (RelativeLayout) findViewById(R.id.bishi_layout);
		listview = (ListView) findViewById(R.id.wall_comment_list);
		zanPb = (ProgressBar) findViewById(R.id.zan_pb);
		bishiPb = (ProgressBar) findViewById(R.id.bishi_pb);
		noCommentLayout = (LinearLayout) findViewById(R.id.no_comment_layout);
		list = new ArrayList<WallCommentDomain>();
		commentLayout.setOnClickListener(this);
		zanLayout.setOnClickListener(this);
		bishiLayout.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	private void getMessage() {
		// The caller must put a Serializable WallDomain under "wallDomain"; without it domain is
		// null and the next line throws.
		domain = (WallDomain) getIntent().getSerializableExtra("wallDomain");
		name.setText(domain.getName());
		String showTime = domain.getTime();
		time.setText(showTime);
		message.setText(domain.getMessage());
		domain.getFeeling();
		EmotionParser parser = new EmotionParser(context);
		CharSequence cs = parser.replace(domain.getFeeling());
		feel.setText(cs);
		wall_id = domain.getWall_id();
		// The three totals arrive as strings and must be decimal integers, or Integer.valueOf
		// throws NumberFormatException.
		commentNum = Integer.valueOf(domain.getComentnum());
		zanNum = Integer.valueOf(domain.getZannum());
		bishiNum = Integer.valueOf(domain.getBishinum());
		Log.i("AAA", "-----" + commentNum + ";;" + zanNum + ";;" + bishiNum);
		commentIv.setText("  评论\n (" + commentNum + ")");
		zanIv.setText("  赞\n (" + zanNum + ")");
		bishiIv.setText("  鄙视\n (" + bishiNum + ")");
		// Initial visibility comes from the post's comment total; once handler runs it is decided
		// by the loaded list instead.
		if (commentNum > 0) {
			noCommentLayout.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);
		} else {
			noCommentLayout.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		}
		// Must run after wall_id is set, since the background request reads it.
		getOperFlag();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);

			break;
		case R.id.comment_layout:
			// A stored user_name marks the user as logged in; without it the login screen opens.
			// For the editor, the nickname is preferred as the name prefix, falling back to
			// user_name.
			String name = ShareManager.getInstance(context)
					.getStringValue("user_name", "");
			if (TextUtils.isEmpty(name)) {
				Intent loginIntent = new Intent(context, LoginActivity.class);
				startActivity(loginIntent);
			} else {
				Intent intent = new Intent(context,
						SubmitCommentActivity.class);
				String namestr = "";
				if (!TextUtils.isEmpty(ShareManager.getInstance(context)
						.getStringValue("user_nickname", ""))) {
					namestr = ShareManager.getInstance(context).getStringValue(
							"user_nickname", "");
				} else {
					namestr = ShareManager.getInstance(context).getStringValue(
							"user_name", "");
				}
				intent.putExtra("name", namestr + ":");
				intent.putExtra("wall_id", wall_id);
				// Request code 100; onActivityResult only checks for result code 20, which carries
				// the new totals.
				startActivityForResult(intent, 100);
			}
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.zan_layout:
			String namezan = ShareManager.getInstance(context)
					.getStringValue("user_name", "");
			if (TextUtils.isEmpty(namezan)) {
				Intent loginIntent = new Intent(context, LoginActivity.class);
				startActivity(loginIntent);
			} else {
				// operFlag 1 selects zan. With zanFlag at -1 the request sends 1, and on success
				// zanFlag becomes 1, so setOperStatus switches the label to its cancel wording.
				updateCommentMessage(1, -zanFlag);
			}
			break;
		case R.id.bishi_layout:
			String namebishi = ShareManager.getInstance(context)
					.getStringValue("user_name", "");
			if (TextUtils.isEmpty(namebishi)) {
				Intent loginIntent = new Intent(context, LoginActivity.class);
				startActivity(loginIntent);
			} else {
				// operFlag 0 selects bishi, toggled the same way as zan.
				updateCommentMessage(0, -bishiFlag);
			}
			break;
		}
	}

	private void getOperFlag() {
		// Without network nothing is requested or posted, so both flags stay -1.
		if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) {
			new Thread() {
				@Override
				public void run() {
					String result = WallCommentDetailTask.getOperFlagData(
							context, wall_id);
					Message msg = new Message();
					if (result != null) {
						// A reply of "-1" leaves both flags unchanged but still posts code 2 to
						// redraw the labels; a null reply posts code 0.
						if (!result.equals("-1")) {
							try {
								JSONObject json = new JSONObject(result);
								// Flags arrive as strings; a missing key falls back to -1.
								zanFlag = Integer.valueOf(json.optString(
										"WALL_ZAN_FLAG", "-1"));
								bishiFlag = Integer.valueOf(json.optString(
										"WALL_BISHI_FLAG", "-1"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						msg.what = 2;
					} else {
						msg.what = 0;
					}
					handler.sendMessage(msg);
					super.run();
				}
			}.start();
		}
	}

	/**
	 * Shows the spinner for the chosen button and sends the toggle on a background thread; on a
	 * non-null reply code 2 hides the spinners through setOperStatus, while code 0 hides them and
	 * shows a toast. Without network nothing happens and no spinner appears.
	 */
	private void updateCommentMessage(int operFlag, int oper) {
		if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) {
			if (operFlag == 0) {
				bishiPb.setVisibility(View.VISIBLE);
			} else {
				zanPb.setVisibility(View.VISIBLE);
			}
			new Thread() {
				@Override
				public void run() {
					String result = WallCommentDetailTask
							.updateWallData(context, wall_id,
									operFlag, oper);
					Message msg = new Message();
					if (result != null) {
						if (operFlag == 0) {
							// The new flag is committed whenever a reply arrives, even if the
							// reply fails to parse as JSON; missing totals default to 0.
							bishiFlag = oper;
						} else {
							zanFlag = oper;
						}
						try {
							JSONObject json = new JSONObject(result);
							zanNum = Integer.valueOf(json.optString(
									"WALL_ZAN_NUM", "0"));
							bishiNum = Integer.valueOf(json.optString(
									"WALL_BISHI_NUM", "0"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						msg.what = 2;
					} else {
						msg.what = 0;
					}
					handler.sendMessage(msg);
					super.run();
				}
			}.start();
		}
	}

	/**
	 * Both spinners are hidden first because either operation may have just finished; only the
	 * flag value 1 selects the cancel wording, so both -1 and 0 show the plain label.
	 */
	private void setOperStatus() {
		bishiPb.setVisibility(View.GONE);
		zanPb.setVisibility(View.GONE);
		if (zanFlag == 1) {
			zanIv.setText(" 取消赞\n (" + zanNum + ")");
		} else {
			zanIv.setText("  赞\n (" + zanNum + ")");
		}
		Log.i("AAA", "BISHI_FLAG=" + bishiFlag);
		if (bishiFlag == 1) {
			bishiIv.setText("取消鄙视\n (" + bishiNum + ")");
		} else {
			bishiIv.setText("  鄙视\n (" + bishiNum + ")");
		}
	}

	/**
	 * Runs on the main thread; every code ends with the shared visibility check below the switch.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 对上传信息设置提示信息和隐藏进度条
			case 0:
				bishiPb.setVisibility(View.GONE);
				zanPb.setVisibility(View.GONE);
				Toast.makeText(context, "服务器异常！", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				if (adapter == null) {
					adapter = new WalCommentAdapter(context, list);
					listview.setAdapter(adapter);
				} else {
					adapter.notifyDataSetChanged();
				}
				// Case 1 takes max_id from the last element, so list must hold at least one
				// comment when this code is sent.
				max_id = list.get(list.size() - 1).getId();
				break;
			case 2:
				setOperStatus();
				break;
			case 3:
				// 加入评论信息，更新评论界面
				String json = msg.obj.toString();
				JSONObject object = null;
				try {
					object = new JSONObject(json);
					// COUNT marks a reply that includes comments; only then is the comment total
					// updated and the body parsed into entries. The zan and bishi totals are
					// refreshed either way.
					if (object.has("COUNT")) {
						commentNum = Integer.valueOf(object.optString(
								"WALL_COMMENT_NUM", "0"));
						commentIv.setText("  评论\n (" + commentNum + ")");
					}
					zanNum = Integer
							.valueOf(object.optString("WALL_ZAN_NUM", "0"));
					bishiNum = Integer.valueOf(object.optString(
							"WALL_BISHI_NUM", "0"));
					setOperStatus();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (object != null && object.has("COUNT")) {
					List<WallCommentDomain> tempList = WallCommentParser
							.getWallCommentJson(msg.obj.toString(), context);
					if (tempList != null && tempList.size() > 0) {
						int iLen = tempList.size();
						for (int i = 0; i < iLen; i++) {
							// New comments are appended to the same list the adapter wraps, so
							// notifyDataSetChanged shows them without building a new adapter.
							list.add(tempList.get(i));
						}
					}
					if (adapter == null) {
						adapter = new WalCommentAdapter(context, list);
						listview.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
					if (list.size() > 0) {
						// The next poll passes this id, the last appended comment's.
						max_id = list.get(list.size() - 1).getId();
					}
				}
				break;
			default:
				break;
			}
			// Runs after every code, so visibility follows the loaded list rather than the comment
			// total from the Intent.
			if (list != null && list.size() > 0) {
				noCommentLayout.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
			} else {
				noCommentLayout.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 20 carries the comment, zan and bishi totals; they are shown and copied into
		// the entry at TXWallActivity.pos. Any other result leaves everything as it was.
		if (20 == resultCode) {
			commentNum = data.getExtras().getInt("comment_num");
			zanNum = data.getExtras().getInt("zan_num");
			bishiNum = data.getExtras().getInt("bishi_num");
			commentIv.setText("  评论\n (" + commentNum + ")");
			setOperStatus();
			WallDomain domain = TXWallActivity.list.get(TXWallActivity.pos);
			domain.setComentnum(commentNum + "");
			domain.setZannum(zanNum + "");
			domain.setBishinum(bishiNum + "");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Recreated by startTimer after each stopTimer.
	 */
	private Timer timer;
	private TimerTask task;

	/**
	 * First poll after one second, then every five seconds on the Timer's own thread; the task
	 * receives handler so its results can reach the main thread.
	 */
	private void startTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		if (task == null) {
			task = new TimerTask() {
				@Override
				public void run() {
					new GetCommentMessageTask(context, wall_id, max_id, handler)
							.execute(0);
				}
			};
		}

		if (timer != null && task != null) {
			timer.schedule(task, 1000, 5 * 1000);
		}
	}

	/**
	 * A cancelled Timer or TimerTask cannot be scheduled again, so both are dropped and startTimer
	 * builds new ones on the next onResume; the null checks make repeated calls harmless.
	 */
	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

	@Override
	protected void onResume() {
		startTimer();
		super.onResume();
	}

	@Override
	protected void onPause() {
		stopTimer();
		super.onPause();
	}

	@Override
	protected void onStop() {
		stopTimer();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		stopTimer();
		// Writes the latest totals back into the shared entry at TXWallActivity.pos, covering
		// changes made by zan, bishi and polling here.
		WallDomain domain = TXWallActivity.list.get(TXWallActivity.pos);
		domain.setComentnum(commentNum + "");
		domain.setZannum(zanNum + "");
		domain.setBishinum(bishiNum + "");
		Log.i("AAA", "-----===" + commentNum + ";;" + zanNum + ";;" + bishiNum);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		stopTimer();
		super.onSaveInstanceState(outState);
	}
}
