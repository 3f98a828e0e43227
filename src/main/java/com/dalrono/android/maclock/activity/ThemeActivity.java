/*
 * Shows a grid of alarm themes in two modes: locally stored themes (with a built-in default
 * first), or online themes fetched from a server. The tag field picks the mode and decides what a
 * grid tap does. A local tap opens ThemeDetailActivity. An online tap checks login and experience
 * points, then a confirm dialog starts DownMessageService for that position. The server request
 * runs on a worker thread that fills onlineTheme and posts a code to the handler, which rebuilds
 * the adapter on the UI thread. The service's completion broadcast marks the entry downloaded,
 * saves it through ThemeManager and spends 5 experience points on another thread.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.Theme;
import com.dalrono.android.maclock.alarm.service.DownMessageService;
import com.dalrono.android.maclock.alarm.task.PersonalDataTask;
import com.dalrono.android.maclock.alarm.task.ThemeDataTask;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.android.maclock.widget.UserDefinedDialog;
import com.dalrono.android.maclock.widget.adapters.ThemeAdapter;
import com.dalrono.common.theme.domain.ThemeDomain;
import com.dalrono.common.theme.manager.ThemeManager;
import com.dalrono.common.theme.parser.ThemeParser;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.share.ShareManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private Context context;
	private ImageView back;
	private Button local_view;
	private Button online_view;
	private GridView gridView;
	private ThemeAdapter adapter;
	private List<Theme> themes;
	/**
	 * Mode flag: 0 means the local list, 1 means the online list; onResume reloads only in mode 0.
	 */
	private int tag = 0;
	
	private ProgressDialog dialog;
	/**
	 * Set in onItemClick before the confirm dialog is shown, so the dialog's left button reads the
	 * tapped online entry.
	 */
	private int themePos = 0;
	private UserDefinedDialog userDialog;
	
	/**
	 * Kept across tab switches, so returning to the online tab reuses it without a new request;
	 * the worker thread in getOnlineMessageFromServer refills it.
	 */
	private List<Theme> onlineTheme;
	/**
	 * Codes the worker thread posts to handler; GET_MESSAGE_OK and NO_NEW_MESSAGE both end in the
	 * online grid being rebuilt.
	 */
	private static final int GET_MESSAGE_OK = 1;
	private static final int GET_MESSAGE_FAIL = -1;
	private static final int NO_NEW_MESSAGE = -2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_layout);

		initViews();
		setLinstener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (tag == 0) getLocalData();//本地页每次都刷新，在线页保持网络列表
	}

	private void initViews() {
		context = this;
		themes = new ArrayList<Theme>();
		onlineTheme = new ArrayList<Theme>();

		back = (ImageView) findViewById(R.id.back_btn);
		local_view = (Button) findViewById(R.id.local_theme_view);
		online_view = (Button) findViewById(R.id.online_theme_view);
		
		gridView = (GridView) findViewById(R.id.theme_gridview);
		gridView.setSelector(new ColorDrawable(0x00000000)); // 选中后背景透明
		
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("update.online.theme");
		// Registered here and unregistered in onDestroy; RECEIVER_NOT_EXPORTED keeps broadcasts
		// from other apps out of this receiver.
		registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		
		//初始化 dialog 对象
		userDialog = new UserDefinedDialog(context, 1);
		userDialog.setLeftBtnListener(new UserDefinedDialog.LeftBtnListener() { //点击左侧按钮触发
			@Override
			public void onLeftBtnClick() {
				showProDlg(); //显示进度对话框
				// The static flag is set to -1 by the back key in showProDlg's dialog, so it must
				// be restored before each new download starts.
				DownMessageService.OK = 1; //上次取消的下载不影响本次
				Intent serviceIntent = new Intent(context, DownMessageService.class);
				// The position is also sent so the completion broadcast can find the same
				// onlineTheme entry again.
				serviceIntent.putExtra("id", onlineTheme.get(themePos).getId());
				serviceIntent.putExtra("down_url", onlineTheme.get(themePos).getTheme_path());
				serviceIntent.putExtra("position", themePos);
				serviceIntent.putExtra("num", onlineTheme.get(themePos).getNumber());
				
				startService(serviceIntent);
				//调用下载图片服务
			}
		});
		
		userDialog.setRightBtnListener(new UserDefinedDialog.RightBtnListener() {
			@Override
			public void onRightBtnClick() {
				
			}
		});
		
	}

	private void setLinstener() {
		back.setOnClickListener(this);
		
		local_view.setOnClickListener(this);
		online_view.setOnClickListener(this);
		
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.local_theme_view:
			local_view.setTextColor(Color.parseColor("#2fbde1"));
			online_view.setTextColor(Color.parseColor("#666666"));
			getLocalData();
			tag = 0;
			break;
		case R.id.online_theme_view:
			local_view.setTextColor(Color.parseColor("#666666"));
			online_view.setTextColor(Color.parseColor("#2fbde1"));
			
			ThemeAdapter.isFirstEnter = true; //标识 Graid 适配器刷新应该 更新下载的焦点
			
			// The mode is set before loading, so taps made while the request is still running are
			// already treated as online taps.
			tag = 1;
			getOnlineData();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		themePos = position;
		
		if (tag == 0) { // 获取的是本地主题
			Intent intent = new Intent(context, ThemeDetailActivity.class);
			// Index 0 is the default entry getLocalData always inserts first; -1 tells
			// ThemeDetailActivity to show the bundled skins.
			if (position == 0) {
				intent.putExtra("theme_id", -1);
				intent.putExtra("theme_name", "默认主题");
			} else {
				int theme_id = themes.get(position).getId();
				intent.putExtra("theme_id", theme_id);
			}
			startActivity(intent);
		} else { //获取的是网络主题
			// isSelect is set to true by the receiver once a download completes, so a second tap
			// only shows a toast.
			if (!onlineTheme.get(position).isSelect()) {
				String name = ShareManager.getInstance(context).getStringValue("user_name", "");
				if (!TextUtils.isEmpty(name)) {
					// 获取经验值判断,可以下载
					if(ShareManager.getInstance(context).getIntValue("total_jyz", 0) > 5){
						userDialog.setIcon(R.drawable.jyz_icon);
						String titleStr = "<font color='#666666'>提示：</font>";
						userDialog.setTitle(titleStr);
						String messageStr = "<font color='#666666'>下载主题需要消耗您的</font><font color= '#2fbee2'>5</font><font color= '#666666'>个经验值，是否下载？</font>";
						userDialog.setMessage(messageStr);
						userDialog.setMessageVis(View.VISIBLE);
						userDialog.rightBtn.setVisibility(View.VISIBLE);
						userDialog.show();
						
						
					}else{
						ToastUtil.showToast(context, "对不起，您的经验值不足，无法下载该主题！");
					}
				}else{
					//未登录则跳转登录界面
					Intent loginIntent = new Intent(context, LoginActivity.class);
					startActivity(loginIntent);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			} else {
				Toast.makeText(context, "亲，该主题已下载了哦！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * 获取本地主题列表
	 */
	private void getLocalData() {
		// Rebuilds the local list from the database on every call, so themes added by a download
		// appear after switching tabs or resuming.
		themes.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		adapter = null;
		List<ThemeDomain> list = ThemeManager.queryAll(this);
		// Runs size+1 times: i == 0 adds the default entry and i >= 1 maps stored row i-1; for
		// example, 2 stored themes give grid indexes 0 to 2.
		for (int i = 0; i < list.size() + 1; i++) {
			if (i == 0) {
				Theme theme = new Theme();
				theme.setImgResId(R.drawable.skin_0);
				theme.setTheme_name("默认主题");
				themes.add(theme);
			} else {
				Theme theme = new Theme();
				theme.setId(list.get(i - 1).getId());
				theme.setTheme_name(list.get(i - 1).getTheme_name());
				theme.setTheme_path(list.get(i - 1).getTheme_path());
				theme.setNumber(Integer.valueOf(list.get(i - 1).getTheme_number()));
				
				//判断主题图片是否存在,不存在就不加入 list，并在数据库中删除该图片信息
				File file = new File(AlarmConstants.IMAGE_PATH + "online" + theme.getId() + "0.jpg");
				Log.i("AAA", "=========="+AlarmConstants.IMAGE_PATH + "online" + theme.getId() + "0.jpg");
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				// decodeFile returns null for a missing or undecodable file; the row is then
				// deleted so the grid and database do not list a theme with no image.
				if (bitmap == null) {
					Log.i("AAA", "==========");
					ThemeManager.deleteOneTheme(context, theme.getId());
				}else {
					themes.add(theme);
				}
			}
			
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			// adapter was set to null above, so this branch always builds a fresh mode-0 adapter
			// over themes.
			adapter = new ThemeAdapter(context, themes, 0);
			gridView.setAdapter(adapter);
		}
	}
	
	private void getOnlineData() { //查看网络主题列表
		themes.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		
		// A non-empty cached list is shown straight away; only an empty list triggers a server
		// request.
		if (onlineTheme != null && onlineTheme.size() > 0) {
			adapter = null;
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			} else {
				adapter = new ThemeAdapter(context, onlineTheme, 1, gridView);
				gridView.setAdapter(adapter);
			}
		} else {
			//从服务器获取
			getOnlineMessageFromServer();
		}
	}
	
	/*
	 * 从服务器获取主题列表信息，同时更新到界面
	 */
	private void getOnlineMessageFromServer() {
		// With no network, no thread is started and only a toast is shown.
		if (CommonNetworkUtil.checkNetwork(context) != CommonNetworkUtil.NO_NETWORK) { //有网络连接
			new Thread(){
				@Override
				public void run() {
					//根据服务器的返回值处理 进行数据加工处理,
					String result = ThemeDataTask.getThemeData(context);
					Log.i("AAA", "RESULT="+result);
					Message msg = new Message();
					
					if (!TextUtils.isEmpty(result)) {
						try {
							JSONObject object = new JSONObject(result);
							// A missing FLAG counts as "N", so the RESULT branch is taken.
							String flag = object.optString("FLAG", "N");
							
							if ("Y".equals(flag)) { //有最新的更新
								List<ThemeDomain> list = ThemeParser.getThemeJson(result, context);
								
								if (list != null && list.size() > 0) { //成功解析
									onlineTheme.clear();
									int iLen = list.size();
									for(int i = 0; i < iLen; i++) {
										Theme theme = new Theme();
										theme.setId(list.get(i).getId());
										theme.setTheme_name(list.get(i).getTheme_name());
										theme.setTheme_path(list.get(i).getTheme_path());
										// The server's theme_number becomes the download count and
										// theme_pic_number the picture count; the receiver later
										// stores the picture count in theme_number for the local
										// table.
										theme.setDownNumber(Integer.valueOf(list.get(i).getTheme_number()));
										theme.setNumber(Integer.valueOf(list.get(i).getTheme_pic_number()));
										onlineTheme.add(theme);
									}
									msg.what = GET_MESSAGE_OK;
									handler.sendMessage(msg);
								} else { //解析失败
									msg.what = GET_MESSAGE_FAIL;
									handler.sendMessage(msg);
								}
								 
							} else {
								String resultMsg = object.getString("RESULT");
								// This result code is treated as nothing new, and the handler
								// redisplays whatever is already in onlineTheme.
								if ("CMD_SUBMIT_THEME_ERROR003".equals(resultMsg)) {
									msg.what = NO_NEW_MESSAGE;
									handler.sendMessage(msg);
								} else {
									msg.what = GET_MESSAGE_FAIL;
									handler.sendMessage(msg);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					} else {
						msg.what = GET_MESSAGE_FAIL;
						handler.sendMessage(msg);
					}
					super.run();
				};
			}.start();
		} else {
			themes.clear();
			adapter = null;
			Toast.makeText(context, "网络不鸟用，请检查网络", Toast.LENGTH_SHORT).show();
		}
	}
		
	/**
	 * Built with the no-argument constructor on the UI thread, so handleMessage runs on the main
	 * looper, where adapter and gridView may be changed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_MESSAGE_OK:
				adapter = null;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				} else {
					adapter = new ThemeAdapter(context, onlineTheme, 1, gridView);
					gridView.setAdapter(adapter);
				}
				break;
			case GET_MESSAGE_FAIL:
				Toast.makeText(context, "获取信息失败，请重试！", Toast.LENGTH_SHORT).show();
				break;
			case NO_NEW_MESSAGE:
				adapter = null;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				} else {
					adapter = new ThemeAdapter(context, onlineTheme, 1, gridView);
					gridView.setAdapter(adapter);
				}
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		};
	};
	
	private void showProDlg() {
		if (dialog == null) {
			// Created once and reused for later downloads; only the message is reset on each show.
			dialog = new ProgressDialog(context){
				@Override
				public boolean onKeyDown(int keyCode, KeyEvent event) {
					// Back sets the service flag to -1 and closes the dialog; onLeftBtnClick sets
					// it back to 1 before the next download.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						//退出键 将服务的 OK 赋值为-1
						DownMessageService.OK = -1;
						dialog.dismiss();
					}
					return super.onKeyDown(keyCode, event);
				}
				
				
				
			};
			
		}
		dialog.setMessage("正在下载主题...");
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	private void dismissProDlg() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	
	/**
	 * Receives the service's completion broadcast; the id and position extras come from the intent
	 * built in onLeftBtnClick.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("update.online.theme")) {
				dismissProDlg();
				Toast.makeText(context, "已下载", Toast.LENGTH_SHORT).show();
				
				int id = intent.getIntExtra("id", 0);
				int position = intent.getIntExtra("position", 0);
				
				// position indexes onlineTheme, so the list must not have been refilled since the
				// download started.
				Theme theme = onlineTheme.get(position);
				theme.setSelect(true);
				theme.setDownNumber(theme.getDownNumber() + 1);//下载本地后下载数字加1
				
				ThemeDomain domain = new ThemeDomain();
				domain.setId(id);
				domain.setTheme_isSelect("1");
				// The picture count is stored both as the theme_number string, which getLocalData
				// reads back into setNumber, and as theme_pic_number, which ThemeDetailActivity
				// uses as its page count.
				domain.setTheme_number(theme.getNumber() + "");
				domain.setTheme_pic_number(theme.getNumber());
				domain.setTheme_name(theme.getTheme_name());
				Log.i("AAA", "===="+theme.getTheme_name());
				// Only the image directory is stored; file names are rebuilt from the id as
				// "online" + id + index + ".jpg".
				domain.setTheme_path(AlarmConstants.IMAGE_PATH);
				adapter.notifyDataSetChanged();
				ThemeManager.insert(context, domain);
				//查询插入的数据
				ThemeManager.queryThemeOne(context, id);
				
				//更新用户经验值
				updateUserMessage();
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		//取消所有下载任务 也可以写在 适配器中处理
		if (adapter != null ) {
			adapter.cancelAllTasks();
		}
		
		unregisterReceiver(mBroadcastReceiver); //注销广播
	}
	
	//更新用户信息 
	private void updateUserMessage() {
		// Runs the update on a separate thread instead of the UI thread.
		new Thread(){
			@Override
			public void run() {
				//经验值 -5
				PersonalDataTask.updateJyz(context, -5);
				super.run();
			}
		}.start();
	}
}
