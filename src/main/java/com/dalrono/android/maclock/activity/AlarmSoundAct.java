/*
 * Lets the user pick an alarm sound from three sources, preview it, and return the choice to the
 * caller as result extras. The sources are built-in asset tones plus downloaded rows from the
 * local database, the device's alarm ringtones, and a paged online list. Tab buttons set FROM and
 * soundStyle, refill the shared ringtones list, and notify one MyAdapter that renders it; a row
 * tap marks a single selection held in ringTone. Online pages are fetched on a worker thread and
 * handed to the UI thread through handler: pull-down asks for newer entries and the footer asks
 * for older ones. Tapping a row's download icon checks login and experience points, then starts
 * DownRingMsgService. Its update.online.ring broadcast stores the tone in the database and passes
 * -5 to PersonalDataTask.updateJyz.
 */
package com.dalrono.android.maclock.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.RingTone;
import com.dalrono.android.maclock.alarm.service.DownRingMsgService;
import com.dalrono.android.maclock.alarm.task.PersonalDataTask;
import com.dalrono.android.maclock.alarm.task.RingDataTask;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.android.maclock.widget.PullDownListView;
import com.dalrono.android.maclock.widget.PullDownListView.OnLoadListener;
import com.dalrono.android.maclock.widget.PullDownListView.OnRefreshListener;
import com.dalrono.android.maclock.widget.UserDefinedDialog;
import com.dalrono.android.maclock.widget.UserDefinedDialog.LeftBtnListener;
import com.dalrono.android.maclock.widget.UserDefinedDialog.RightBtnListener;
import com.dalrono.common.ring.dao.RingDao;
import com.dalrono.common.ring.domain.RingDomain;
import com.dalrono.common.ring.manager.RingManager;
import com.dalrono.common.ring.parser.RingParser;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.common.CommonSDCardUtil;
import com.dalrono.common.util.share.ShareManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AlarmSoundAct extends Activity implements OnClickListener{
	
	private PullDownListView soundListView;
	private List<RingTone> ringtones = new ArrayList<RingTone>();
	private Button downRingtone;
	private Button sysRingtone;
	private Button onlineRingtone;
	/**
	 * Which tab is shown: 2 local, 0 system, 1 online. A tab button reloads its list only when
	 * this differs from its own value.
	 */
	private short soundStyle = 2;
	private ImageView completeBtn;
	private ImageView cancelBtn;
	private Context mcontext;
	private MyAdapter adapter;
	private RingTone ringTone;
	private MediaPlayer mediaPlayer;
	/**
	 * 区分铃声来自本地，还是系统，还是在线
	 */
	private int FROM = 2;
	/**
	 * Request kinds passed to initOnlineRing: COM_TING loads the first page, NEW_RING loads newer
	 * entries from pull-down, and OLD_RING loads older entries from the load-more footer.
	 */
	private static final int COM_TING = 0;
	private static final int NEW_RING = 1;
	private static final int OLD_RING = -1;
	/**
	 * The worker thread sets this to NEW_RING only after a load-more request. The handler reads it
	 * on an empty result to decide whether to hide the footer.
	 */
	private int action = COM_TING;
	private ProgressDialog mdDialog;
	/**
	 * Index into ringtones of the row whose download icon was last tapped; the dialog's left
	 * button reads it to build the service intent.
	 */
	private int ringPos = 0;
	private UserDefinedDialog userDialog;
	
	/**
	 * Static, so it outlives this instance. The back key sets it to -1, so the receiver stops
	 * inserting downloads; each new download sets it back to 1.
	 */
	public static int OK = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Content is set after the no-title request because window features must be requested
		// before any content is added.
		setContentView(R.layout.setting_sound);
		// initViews must run first: it creates mdDialog, which initDownRing dismisses, and it
		// finds the list view that getMessage changes.
		initViews();
		getMessage();
		
	}
	private void initViews() {
		mcontext =  this;
		soundListView = (PullDownListView)findViewById(R.id.sound_list);
		downRingtone = (Button)findViewById(R.id.down_ringtone_btn);
		sysRingtone = (Button) findViewById(R.id.system_btn);
		onlineRingtone = (Button) findViewById(R.id.online_ringtone_btn);
		completeBtn = (ImageView) findViewById(R.id.complete_btn);
		cancelBtn = (ImageView) findViewById(R.id.cancel_btn);
		
		soundListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		completeBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		downRingtone.setOnClickListener(this);
		sysRingtone.setOnClickListener(this);
		onlineRingtone.setOnClickListener(this);
		// Registered here and unregistered in onDestroy. On API 33 and later it is marked not
		// exported, so only broadcasts from this app reach it.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("update.online.ring");
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
			registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		}else{
			registerReceiver(mBroadcastReceiver, intentFilter);
		}
		//下拉获取最新铃声
		soundListView.setonRefreshListener(new MyOnRefreshListener());
		
		//获取更多
		soundListView.setonLoadListener(new OnLoadListener() {
			
			@Override
			public void onLoad() {
				initOnlineRing(OLD_RING);
			}
		});
		
		initDialog();
		// Built once and reused; canDown fills in its icon, title and message before each show.
		userDialog = new UserDefinedDialog(mcontext, 1);
		userDialog.setLeftBtnListener(new LeftBtnListener() {
			
			@Override
			public void onLeftBtnClick() {
				// Confirming a download shows the spinner and sets OK back to 1 so the receiver
				// may insert. It then passes the row's id, its index and its URL to
				// DownRingMsgService. The receiver expects id, position and path back in an
				// update.online.ring broadcast.
				mdDialog.setMessage("正在下载，请稍等...");
				Log.i("AAA", "position="+ringPos);
				mdDialog.show();
				OK = 1;
				Intent i = new Intent(mcontext,DownRingMsgService.class);
				i.putExtra("id", ringtones.get(ringPos).getId());
				Log.i("AAA", "ID="+ringtones.get(ringPos).getId());
				i.putExtra("position", ringPos);
				i.putExtra("url", ringtones.get(ringPos).getPath());
				startService(i);
			}
		});
		
		userDialog.setRightBtnListener(new RightBtnListener() {
			
			@Override
			public void onRightBtnClick() {
				
			}
		});
	}
	
	private void getMessage(){
		   // The local tab opens first, and pull-down refresh and the load-more footer apply only
		   // to the online tab.
		   soundListView.isRefreshable = false;
		   soundListView.moreView.setVisibility(View.GONE);
		   initDownRing();
	}
	@Override
	public void onClick(View v) {
		
			// Each tab switch stops any preview through pause() and refills the shared list; blue
			// text marks the active tab and grey marks the others.
			if(v==downRingtone){
				soundListView.isRefreshable = false;
				soundListView.moreView.setVisibility(View.GONE);
				if(soundStyle!=2){
					FROM = 2;
					initDownRing();
					soundStyle = 2;
					pause();
					downRingtone.setTextColor(Color.parseColor("#2fbde1"));
					sysRingtone.setTextColor(Color.parseColor("#666666"));
					onlineRingtone.setTextColor(Color.parseColor("#666666"));
				}
			}else if(v==sysRingtone){
				soundListView.isRefreshable = false;
				soundListView.moreView.setVisibility(View.GONE);
				downRingtone.setTextColor(Color.parseColor("#666666"));
				sysRingtone.setTextColor(Color.parseColor("#2fbde1"));
				onlineRingtone.setTextColor(Color.parseColor("#666666"));
				// System tones need the storage check to pass. If it fails, a toast shows and the
				// list and FROM stay as they were, though the tab colours have already changed.
				if(!CommonSDCardUtil.checkSdCard()){
					Toast.makeText(this, R.string.sdcard_no_use, Toast.LENGTH_SHORT).show();
				}else{
					if(soundStyle != 0){
						FROM = 0;
						initSysRing();
						soundStyle = 0;
						pause();
					}
				}
				
			}else if(v==onlineRingtone){
				// The online tab needs a network; with none, nothing else changes. The handler
				// turns pull-refresh and the footer on later, once a page arrives.
				if(CommonNetworkUtil.checkNetwork(mcontext)==CommonNetworkUtil.NO_NETWORK){
					Toast.makeText(mcontext, "网络不鸟用，请检查网络", Toast.LENGTH_SHORT).show();
				}else{
					downRingtone.setTextColor(Color.parseColor("#666666"));
					sysRingtone.setTextColor(Color.parseColor("#666666"));
					onlineRingtone.setTextColor(Color.parseColor("#2fbde1"));
					if(soundStyle != 1){
						FROM = 1;
						initOnlineRing(COM_TING);
						soundStyle = 1;
						pause();
					}
				}
			}else if(v==completeBtn){
				Intent intent = new Intent();
				if(ringTone==null){
					intent.putExtra("ringToneName", "贴心铃声一");
					intent.putExtra("ringToneUri", FROM+"|"+ Uri.parse("music1").toString());
				}else {
					intent.putExtra("ringToneName", ringTone.getName());
					intent.putExtra("ringToneUri", FROM+"|"+ ringTone.getUri().toString());
				}
				setResult(RESULT_OK, intent);
				
				finish();
			}else if(v==cancelBtn){
				finish();
			}
		
	}
	
	//铃声的点击
	
	 public void btnClick(View view){
		 // Takes a View and dispatches on the same buttons as onClick, with the same tab logic.
		 if(view==downRingtone){
				soundListView.isRefreshable = false;
				soundListView.moreView.setVisibility(View.GONE);
				if(soundStyle!=2){
					FROM = 2;
					initDownRing();
					soundStyle = 2;
					pause();
					downRingtone.setTextColor(Color.parseColor("#2fbde1"));
					sysRingtone.setTextColor(Color.parseColor("#666666"));
					onlineRingtone.setTextColor(Color.parseColor("#666666"));
				}
			}else if(view==sysRingtone){
				soundListView.isRefreshable = false;
				soundListView.moreView.setVisibility(View.GONE);
				downRingtone.setTextColor(Color.parseColor("#666666"));
				sysRingtone.setTextColor(Color.parseColor("#2fbde1"));
				onlineRingtone.setTextColor(Color.parseColor("#666666"));
				if(!CommonSDCardUtil.checkSdCard()){
					Toast.makeText(this, R.string.sdcard_no_use, Toast.LENGTH_SHORT).show();
				}else{
					if(soundStyle != 0){
						FROM = 0;
						initSysRing();
						soundStyle = 0;
						pause();
					}
				}
				
			}else if(view==onlineRingtone){
				if(CommonNetworkUtil.checkNetwork(mcontext)==CommonNetworkUtil.NO_NETWORK){
					Toast.makeText(mcontext, "网络不鸟用，请检查网络", Toast.LENGTH_SHORT).show();
				}else{
					downRingtone.setTextColor(Color.parseColor("#666666"));
					sysRingtone.setTextColor(Color.parseColor("#666666"));
					onlineRingtone.setTextColor(Color.parseColor("#2fbde1"));
					if(soundStyle != 1){
						FROM = 1;
						initOnlineRing(COM_TING);
						soundStyle = 1;
						pause();
					}
				}
			}else if(view==completeBtn){
				Intent intent = new Intent();
				intent.putExtra("ringToneName", ringTone.getName());
				intent.putExtra("ringToneUri", FROM+"|"+ ringTone.getUri().toString());
				setResult(RESULT_OK, intent);
				finish();
			}else if(view==cancelBtn){
				finish();
			}
	 }
	
	/**
	 * 默认本地的 铃声
	 */
	private void initDownRing(){
		// Rebuilds the list from scratch with built-in tones first and downloaded rows after, so
		// built-in tone i sits at index i.
		ringtones.clear();
		//初始化贴心铃声
		for(int i = 0;i<AlarmConstants.TIEXIN_MUSIC.length;i++){
			RingTone ringtone = new RingTone();
			Log.i("BBB", "author="+AlarmConstants.TIEXIN_MUSIC_ZUTHOR[i]);
			ringtone.setAuthor(AlarmConstants.TIEXIN_MUSIC_ZUTHOR[i]);
			ringtone.setName(AlarmConstants.TIEXIN_MUSIC[i]);
			ringtone.setUri(Uri.parse("music"+(i+1)));
			ringtone.setSelected(false);
			ringtones.add(ringtone);
		}
		//从数据库里面取下铃声
		List<RingDomain> ringtonsList = RingManager.queryAll(mcontext);
		
		// Downloaded rows keep their stored path as both path and URI; a null or empty query adds
		// nothing.
		if(ringtonsList != null&&ringtonsList.size()>0){
			for(int i = 0,iLen = ringtonsList.size();i<iLen;i++){
				RingTone ring = new RingTone();
				ring.setAuthor(ringtonsList.get(i).getAuthor());
				ring.setName(ringtonsList.get(i).getName());
				ring.setPath(ringtonsList.get(i).getPath());
				ring.setUri(Uri.parse(ringtonsList.get(i).getPath()));
				ring.setSelected(false);
				ringtones.add(ring);
			}
		}
		// The adapter is created once and after that only notified, since it reads ringtones
		// directly.
		if(adapter==null){
			adapter = new MyAdapter(AlarmSoundAct.this);
			soundListView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
		// Dismissing a dialog that is not showing does nothing, so this is harmless when nothing
		// was loading.
		mdDialog.dismiss();
	}
	
	/**
	 * 在线铃声
	 */
	private void initOnlineRing(final int type){
		if(CommonNetworkUtil.checkNetwork(mcontext)==CommonNetworkUtil.NO_NETWORK){
			Toast.makeText(mcontext, "网络不鸟用，请检查网络", Toast.LENGTH_SHORT).show();
		}else{
			// The handler dismisses this spinner whichever message arrives.
			mdDialog.show();
			new Thread(){
				private String result;
				@Override
				public void run() {
					
					 // Paging keys come from shared preferences, defaulting to 0 when unset:
					 // ring_min_id for older entries and ring_max_id for newer ones. Load-more
					 // records action as NEW_RING, which the handler uses to hide the footer when
					 // nothing older comes back.
					 switch (type) {
					case OLD_RING:
						int min = ShareManager.getInstance(mcontext).getIntValue("ring_min_id", 0);
						result=RingDataTask.getOldRingData(mcontext,min + "");
						action = NEW_RING;
						break;
					case COM_TING:
						result=RingDataTask.getRingData(mcontext);
						action = COM_TING;
						break;
					case NEW_RING:
						int max = ShareManager.getInstance(mcontext).getIntValue("ring_max_id", 0);
						result=RingDataTask.getNewRingData(mcontext,max + "");
						action = COM_TING;
						break;

					default:
						break;
					}
					// The parse also receives the request type. A null or empty list sends message
					// -1 and leaves ringtones untouched.
					List<RingDomain> ringDomains = RingParser.getRingJson(result, mcontext,type);
					if(ringDomains!=null&&ringDomains.size()>0){
						// Only the initial online load replaces the list. Refresh prepends and
						// load-more appends. The adapter's list is changed on the UI thread, just
						// before message 1 tells the list, and only while the online tab is shown.
						handler.post(new Runnable() {
							public void run() {
						if(FROM!=1){
							return;
						}
						if(type==COM_TING){
							ringtones.clear();
						}
						for(int i = 0,iLen = ringDomains.size();i<iLen;i++){
							RingTone ring = new RingTone();
							ring.setAuthor(ringDomains.get(i).getAuthor());
							ring.setName(ringDomains.get(i).getName());
							ring.setPath(ringDomains.get(i).getPath());
							ring.setId(ringDomains.get(i).getId());
							ring.setSelected(false);
							if(type == NEW_RING){
								ringtones.add(0,ring);
							}else{
								ringtones.add(ring);
							}
						}
							}
						});
						
						Message msg = new Message();
						msg.what = 1;
						handler.sendMessage(msg);
					}else{
						// An empty or failed page: the handler shows a toast and, after load-more,
						// hides the footer.
						Message msg = new Message();
						msg.what = -1;
						handler.sendMessage(msg);
					}
					super.run();
				}
				
			}.start();
		}
		
	}
	/**
	 * Pull-down asks for entries newer than ring_max_id, and the reply is put at the top of the
	 * list.
	 */
	private class MyOnRefreshListener implements OnRefreshListener{

		@Override
		public void onRefresh() {
			initOnlineRing(NEW_RING);
		}
		
	}
	/**
	 * 系统的铃声
	 */
	private void initSysRing(){
		mdDialog.show();
		// adapter is not null here because onCreate already built it through initDownRing.
		// Notifying the cleared list first keeps the view in step while rows are added.
		ringtones.clear();
		adapter.notifyDataSetChanged();
		RingtoneManager manager = new RingtoneManager(this);
		manager.setType(RingtoneManager.TYPE_ALARM);
		//Cursor的声音
		Cursor cursor = manager.getCursor();
		while(cursor.moveToNext()){
			RingTone ringtone = new RingTone();
			ringtone.setName(cursor.getString(1));
			ringtone.setId(cursor.getInt(0));
			ringtone.setUri(Uri.parse(cursor.getString(2)+"/"+cursor.getInt(0)));
			// Type 1 marks a system tone; with FROM at 0, getView also shows the system author
			// string.
			ringtone.setType(1);
			ringtone.setSelected(false);
			ringtones.add(ringtone);
		}
		if(adapter==null){
			adapter = new MyAdapter(this);
			soundListView.setAdapter(adapter);
		}else{
			adapter.notifyDataSetChanged();
		}
		mdDialog.dismiss();
	}
	
	@Override
	public void finish() {
		// Every exit, including the result path and back, slides the screen out to the right.
		super.finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	/**
	 * Reads the activity's ringtones, FROM and ringTone directly, so any change to the list must
	 * be followed by a notify.
	 */
	private class MyAdapter extends BaseAdapter{
		
		private LayoutInflater inflater;
		RelativeLayout soundItem = null;

		public MyAdapter(Context context) {
			inflater  = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return ringtones.size();
		}

		@Override
		public Object getItem(int position) {
			return ringtones.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			
			// Views are recycled through ViewHolder. Every field is set again below because a
			// recycled row may still show another row's state.
			final RingTone ring = ringtones.get(position);
			Log.i("AAA", "POSITION="+position);
			final ViewHolder holder;
			if(convertView==null){
				convertView = inflater.inflate(R.layout.sound_item, null);
				holder = new ViewHolder();
				holder.title = (TextView)convertView.findViewById(R.id.sound_name_text);
				holder.author = (TextView)convertView.findViewById(R.id.author_text);
				holder.curImage = (ImageView)convertView.findViewById(R.id.currrent_sound);
				holder.downImage = (ImageView)convertView.findViewById(R.id.down_ring_img); 
				holder.item=(RelativeLayout)convertView.findViewById(R.id.item);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			holder.title.setText(ring.getName());
			String auth = ring.getAuthor();
			
			// System rows show a fixed author string in place of their own, which initSysRing
			// never sets.
			if(FROM==0){
				auth = getString(R.string.author_sys);
			}
			// Online rows show the download icon. The play icon is hidden here and shows again
			// only if the row is selected below.
			if(FROM==1){
				if(soundItem != null){
					soundItem.setBackgroundResource(R.color.sound_item);
				}
				holder.curImage.setVisibility(View.GONE);
				holder.downImage.setVisibility(View.VISIBLE);
			}else{
				
				holder.downImage.setVisibility(View.GONE);
			}
			// Selection decides the highlight and whether the play icon shows, so the play icon
			// appears only on the selected row.
			if(ring.isSelected()){
				holder.item.setBackgroundResource(R.color.ring_item_selector);
				holder.curImage.setVisibility(View.VISIBLE);
			}else{
				holder.item.setBackgroundResource(R.color.sound_item);
				holder.curImage.setVisibility(View.GONE);
			}
			holder.author.setText(auth);
			
			
			
			// Listeners are re-created on every bind so they capture this row's position.
			holder.downImage.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ringPos = position;
					// The file name is the last path segment of the URL, e.g. .../ring/a12.mp3
					// gives a12.mp3, looked up under RING_PATH. A download is offered when that
					// file is missing, or present but with no database row for this id.
					String name = ringtones.get(position).getPath().substring(ringtones.get(position).getPath().lastIndexOf("/")+1);
					File file = new File(AlarmConstants.RING_PATH, name);
					Log.i("AAA", "EXIT="+file.exists());
					if(!file.exists()){
						//弹出对话框
						canDown();
					}else{
						//查询是否在数据库里存在
						RingDomain ringDomain = RingDao.queryOne(mcontext, ringtones.get(position).getId());
						if(ringDomain!=null){
							Toast.makeText(mcontext, "亲，该铃声已下载了哦！", Toast.LENGTH_SHORT).show();
						}else{
							canDown();
						}
					}
					
				}
			});
			holder.curImage.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The icon toggles: it pauses when something is playing, otherwise it starts
					// this row.
					if(isPlaying()){
						holder.curImage.setImageResource(R.drawable.play);
						pause();
					}else{
						// Built-in tones are found by name and played from asset
						// music(position+1).mp3, which holds because they fill the first list
						// positions: position 2 opens music3.mp3.
						if(ringtones.get(position).getName().contains("贴心铃声")){
							AssetFileDescriptor fileDescriptor;
							try {
								fileDescriptor = mcontext.getAssets().openFd("music"+(position+1)+".mp3");
								
								// Asset playback uses a fresh player; the old one is released
								// first so only one plays.
								if(mediaPlayer != null){
									mediaPlayer.release();
								}
								mediaPlayer = new MediaPlayer();
								mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
								// The descriptor can be closed once setDataSource has returned,
								// since MediaPlayer keeps its own copy.
								fileDescriptor.close();
								mediaPlayer.prepare();
								mediaPlayer.start();
								
								holder.curImage.setImageResource(R.drawable.pause);
								mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
									
									@Override
									public void onCompletion(MediaPlayer mp) {
										holder.curImage.setImageResource(R.drawable.play);
									}
								});
							} catch (IOException e) {
								e.printStackTrace();
							}
						}else{
							// Other tones play the selected ringTone's URI. The play icon shows
							// only on the selected row, so that tone is this row's.
							play(ringTone.getUri().toString(), holder.curImage);
						}
					}
				}
			});
			
			convertView.setOnClickListener(new OnClickListener() { 
				
				@Override
				public void onClick(View v) {
					// FROM holds 0, 1 or 2, so this test stops selection only on the online tab,
					// where FROM equals NEW_RING.
					if(FROM==NEW_RING||FROM ==OLD_RING){
						return;
					}else{
						// Exactly one row ends selected and becomes ringTone, the value returned
						// on complete. pause() runs for each other row but acts only while
						// something plays.
						for(int i=0,iLen = ringtones.size();i<iLen;i++){
							if(i==position){
								ringtones.get(i).setSelected(true);
								ringTone = ringtones.get(i);
							}else{
								ringtones.get(i).setSelected(false);
								pause();
							}
						}
						adapter.notifyDataSetChanged();
					}
				}
			});
			
			return convertView;
		}
		final class ViewHolder{
			TextView title;
			TextView author;
			ImageView curImage;
			ImageView downImage;
			RelativeLayout item;
		}
		
		/**
		 * A download needs a saved user_name, otherwise the login screen opens. With a name,
		 * total_jyz must exceed 5: 6 shows the confirm dialog, while 5 shows a toast. The dialog's
		 * left button then starts the download.
		 */
		private void canDown() {
			String loginName = ShareManager.getInstance(mcontext).getStringValue("user_name", "");
			if(!TextUtils.isEmpty(loginName)){
				int total_jyz = ShareManager.getInstance(mcontext).getIntValue("total_jyz", 0);
				if(total_jyz>5){
					//弹出对话框再说
					userDialog.setIcon(R.drawable.jyz_icon);
					String titleStr = "<font color='#666666'>提示：</font>";
					userDialog.setTitle(titleStr);
					String messageStr = "<font color='#666666'>下载贴心铃声需要消耗您的</font><font color= '#2fbee2'>5</font><font color= '#666666'>个经验值，是否下载？</font>";
					userDialog.setMessage(messageStr);
					userDialog.setMessageVis(View.VISIBLE);
					userDialog.rightBtn.setVisibility(View.VISIBLE);
					userDialog.show();
				}else{
					ToastUtil.showToast(mcontext, "对不起，您的经验值不足，无法下载贴心铃声！");
				}
			}else{
				Intent intent = new Intent(mcontext,LoginActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			
		}
		
	}
	
	
	
	/**
	 * 播放音乐
	 * alert path
	 */
	private void play(String alert,final ImageView image) {
		Uri uri = Uri.parse(alert);
		if(uri==null){
			Toast.makeText(this, getString(R.string.play_fail), Toast.LENGTH_SHORT).show();
		}else{
			// One player is reused. reset clears any stopped or finished state so setDataSource
			// and prepare can run again.
			if(mediaPlayer == null){
	        	mediaPlayer = new MediaPlayer();   
	        }
	        try {
	        	mediaPlayer.reset();
	        	mediaPlayer.setDataSource(this, uri);
	            mediaPlayer.prepare();
	            mediaPlayer.start();
	            image.setImageResource(R.drawable.pause);
	            // When playback ends the icon goes back to play.
	            mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
					
					@Override
					public void onCompletion(MediaPlayer mp) {
						image.setImageResource(R.drawable.play);
					}
				});
	        } catch (IllegalStateException e) {
	            // Any setup failure leaves the icon unchanged and shows the failure toast.
	            e.printStackTrace();
	            Toast.makeText(this, getString(R.string.play_fail), Toast.LENGTH_SHORT).show();
	        } catch (IOException e) {
	            e.printStackTrace();
	            Toast.makeText(this, getString(R.string.play_fail), Toast.LENGTH_SHORT).show();
	        }
		}
	}

	
	
	
	
	/**
	 * Pauses and stops only a playing player: pause() on a stopped one throws. After stop the
	 * player must be reset and prepared before it can start again; play() does that reset.
	 */
	private void pause(){
		if(isPlaying()){
			mediaPlayer.pause();
			mediaPlayer.stop();
		}
	}
	private boolean isPlaying(){
		// Null-safe: no player exists until the first preview tap creates one.
		if(mediaPlayer != null&&mediaPlayer.isPlaying()){
			return true;
		}
		return false;
	}
	
	@Override
	protected void onDestroy() {
		// Stops and releases the shared player, and removes the receiver registered in initViews.
		if(mediaPlayer!=null){
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		

		@Override
		public void onReceive(Context context, Intent intent) {
			// This local action holds the intent's action and shadows the field of the same name.
			String action = intent.getAction();
			if(action.equals("update.online.ring")){
				// Ends the spinner shown when the download was confirmed.
				abortBroadcast();
				mdDialog.dismiss();
				int id = intent.getIntExtra("id", 0);
				int position = intent.getIntExtra("position", 0);
				String path = intent.getStringExtra("path");
				// position indexes the current ringtones, so name and author come from whatever
				// row sits there when the broadcast arrives.
				RingTone r = ringtones.get(position);
				ContentValues values = new ContentValues();
				values.put("RING_ID",id);
				values.put("RING_PATH", path);
				values.put("RING_NAME",r.getName());
				values.put("RING_AUTHOR",r.getAuthor());
				values.put("FLAG1","");
				values.put("FLAG2","");
				values.put("FLAG3","");
				
				// The insert and the experience update happen only for an id not yet stored and
				// while OK is not -1, so a repeated broadcast for the same id changes nothing.
				RingDomain queryRing = RingDao.queryOne(context, id);
				if(queryRing==null&&OK!=-1){
					//插入数据库
					Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
					RingDao.insert(mcontext, values);
					updateUserMessage();
				}
			}
		}
	};
	private void initDialog() {
		// Made once. Outside touches cannot cancel it, so back, handled in onKeyDown, is the
		// user's way out.
		if(mdDialog==null){
			mdDialog = new ProgressDialog(AlarmSoundAct.this);
			mdDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
			mdDialog.setCanceledOnTouchOutside(false);
		}
	}
	 
	 @Override
	 		public boolean onKeyDown(int keyCode, KeyEvent event) {
	 			Log.i("AAA", "==================000");
	 			// Back cancels a download: it dismisses the spinner, blocks inserts through OK and
	 			// stops DownRingMsgService. The super call then handles back as usual.
	 			if(keyCode == KeyEvent.KEYCODE_BACK){
	 				mdDialog.dismiss();
	 				OK = -1;
	 				Log.i("AAA", "OK="+OK);
	 				
	 				Intent s = new Intent(mcontext,DownRingMsgService.class);
	 			
	 				stopService(s);
	 			}
	 			return super.onKeyDown(keyCode, event);
	 		}
	 /**
	  * Created as a field, so it binds to the UI thread that builds the activity, and the worker
	  * thread's posts and messages run there.
	  */
	 private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every reply ends the pull and load animations and the spinner, whatever its result.
			soundListView.onRefreshComplete();
			soundListView.onLoadComplete();
			mdDialog.dismiss();
			switch (msg.what) {
			case 1:
				// A page that arrives after the user has left the online tab is ignored, as is the
				// posted list change.
				if(FROM!=1){
					break;
				}
				soundListView.isRefreshable = true;
				soundListView.moreView.setVisibility(View.VISIBLE);
				
	            if (adapter != null) {
					adapter.notifyDataSetChanged();
				}else{
					adapter = new MyAdapter(mcontext);
					soundListView.setAdapter(adapter);
				}
				
				break;
			case -1:
				
				 // The footer is hidden only after load-more (action NEW_RING), when no older
				 // tones came back.
				 if(action==NEW_RING){
				  
				    soundListView.moreView.setVisibility(View.GONE);
				 }
				Toast.makeText(mcontext, "在线铃声已经获取完了！", Toast.LENGTH_SHORT).show();
				
				break;
			default:
				break;
			}
		};
	}; 
	
	/**
	 * Runs off the UI thread and passes -5, the five points named in the confirm dialog.
	 */
	private void updateUserMessage() {
		new Thread(){

			@Override
			public void run() {
				PersonalDataTask.updateJyz(mcontext,-5);
				super.run();
			}

		}.start();
	}
}
