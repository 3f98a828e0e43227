/*
 * Runs the screen for creating or editing one alarm, with hour and minute wheels, a repeat-day
 * grid, a ringtone row and a label row. onCreate calls initViews, which loads the alarm named by
 * the "alarm_id" extra or builds a new AlarmDomain with a 7:00 default, then setRing works out the
 * sound name to show. Picking a sound starts AlarmSoundAct for a result, and onActivityResult
 * writes the chosen URI into the same alarm object. The complete button copies wheel, label and
 * sound text into that alarm, then adds or updates it through CalculateAlarmTime and finishes.
 * Public static fields hold the wheels, context, a test flag and the coded repeat days.
 */
package com.dalrono.android.maclock.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.constants.AlarmConstants;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.SettingInfo;
import com.dalrono.android.maclock.util.SharedUtil;
import com.dalrono.android.maclock.util.TimeUtil;
import com.dalrono.android.maclock.util.ToastUtil;
import com.dalrono.android.maclock.widget.NumericWheelAdapter;
import com.dalrono.android.maclock.widget.WheelView;
import com.dalrono.android.maclock.widget.adapters.MyGridViewAdapter;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class SetAlarmAct extends Activity implements View.OnClickListener {
	private ImageView completeBtn,testBtn,cacenlBtn;
	private LinearLayout ringSoundLayout,biaoqianLayout;
	private GridView repeatList;
	/**
	 * Request code for the sound picker, matched again in onActivityResult.
	 */
	private int SOUND_ACTIVITY_QUESTCODE = 3;
	private TextView alarmAlertText;
	/**
	 * -1 marks a new alarm; after the first save it takes the id left on the alarm by addAlarm.
	 */
	private int alarmId = -1;
	private AlarmDomain alarm;
	private TextView time_type_et = null;
	public static WheelView wv_hours,wv_mins;
	public static Context context = null;
	/**
	 * Set to 1 by the test button and never reset in this class.
	 */
	public static int test = 0;
	/**
	 * Coded repeat days; 0 means a one-shot alarm, which the complete button checks against the
	 * current time.
	 */
	public static int day = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_alarm);
		initViews();
	}

	private void initViews() {
		Display display = this.getWindowManager().getDefaultDisplay();
		int nWidth = display.getWidth();
		context = this;
		completeBtn = (ImageView) findViewById(R.id.complete_btn);
		testBtn = (ImageView) findViewById(R.id.test_ring_btn);
		cacenlBtn = (ImageView) findViewById(R.id.cancel_btn);
		ringSoundLayout = (LinearLayout) findViewById(R.id.ring_sound_layout);
		biaoqianLayout = (LinearLayout) findViewById(R.id.set_biaoqian_layout);
		alarmAlertText = (TextView) findViewById(R.id.ring_sound_text);
		
		completeBtn.setOnClickListener(this);
		testBtn.setOnClickListener(this);
		cacenlBtn.setOnClickListener(this);
		ringSoundLayout.setOnClickListener(this);
		

		wv_hours = (WheelView) findViewById(R.id.hour);
		wv_mins = (WheelView) findViewById(R.id.mins);
		
		// The adapters start at 0, so a wheel's item index equals its hour or minute, which lets
		// setCurrentItem and getCurrentItem use raw values.
		wv_hours.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
		wv_hours.setCyclic(true);
		wv_mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		wv_mins.setCyclic(true);
		
		// Smaller wheel text on narrow screens
		if (nWidth < 480) {
			wv_hours.TEXT_SIZE = 30;
			wv_mins.TEXT_SIZE = 30;
			// VALUE_TEXT_SIZE and ADDITIONAL_ITEM_HEIGHT are static, so these sizes apply to every
			// WheelView, not just these two.
			WheelView.VALUE_TEXT_SIZE=30;
			WheelView.ADDITIONAL_ITEM_HEIGHT=40;

		} else {
			wv_hours.TEXT_SIZE = 58;
			wv_mins.TEXT_SIZE = 58;
			WheelView.VALUE_TEXT_SIZE=58;
			WheelView.ADDITIONAL_ITEM_HEIGHT=65;

		}
		time_type_et = (TextView)findViewById(R.id.time_type_et);
		alarmId = getIntent().getIntExtra("alarm_id", -1);
		int hour = 7;
		int minute = 0;
		if(alarmId==-1){
			alarm = new AlarmDomain(context);
		}else{
			alarm = CalculateAlarmTime.getAlarm(context, getContentResolver(), alarmId);
			hour = alarm.hour;
			minute = alarm.minutes;
		}
		
		day = alarm.daysOfWeek.getCoded();
		wv_hours.setCurrentItem(hour);
		wv_mins.setCurrentItem(minute);
		repeatList = (GridView)findViewById(R.id.repeat_list);
		repeatList.setAdapter(new MyGridViewAdapter(context, AlarmConstants.REPEAT, alarm));
		// A transparent selector hides the grid's default press highlight.
		repeatList.setSelector(new ColorDrawable(0));
		String ringName = alarm.alert.toString();
		// Strip the "<type>|" prefix from the stored alert
		if(ringName != null && ringName.contains("|")){
			// Drops a one-character type and the separator, so "1|music1" becomes "music1"; this
			// matches the substring(0,1) read of the type in onClick.
			ringName =ringName.substring(2);
		}
		setRing(alarm.mname, Uri.parse(ringName));
		time_type_et.setText(alarm.label);
		biaoqianLayout.setOnClickListener(this);
		
		// Consume move events so the repeat grid does not scroll
		repeatList.setOnTouchListener(new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
		        // Only move events are consumed; returning false for taps lets grid items still
		        // receive clicks.
		        if (MotionEvent.ACTION_MOVE == motionEvent.getAction())
		        { 
		            return true;
		        }
		        return false;
			}
		});
	}

	/**
	 * Shows a name for the alert URI. Non-content strings are treated as file paths or asset
	 * names, and content URIs are named from their ringtone title. A saved alarm whose asset is
	 * missing is reset to "music1" and written back to the provider.
	 */
	private void setRing(String name, Uri uri) {
		if (uri != null) {
			if(!uri.toString().startsWith("content:")){
			File f = new File(uri.toString());
			Log.i("BBB", "f.exists()="+f.exists()+";;;alarm.id="+alarm.id);
			// Opening "<name>.mp3" from assets only tests that it exists; an IOException triggers
			// the reset to the first TIEXIN_MUSIC entry and an update of this alarm's row.
			if(!f.exists() && alarm.id != -1){
				// Fall back to the default ringtone when the asset is missing
				try {
					context.getAssets().openFd(uri.toString()+".mp3").close();
				} catch (IOException e) {
					e.printStackTrace();
					alarm.alert = Uri.parse("music1");
					alarm.mname = AlarmConstants.TIEXIN_MUSIC[0];
					ContentValues values = CalculateAlarmTime.createContentValues(alarm);
					ContentResolver resolver = context.getContentResolver();
					resolver.update(ContentUris.withAppendedId(AlarmDomain.Columns.CONTENT_URI, alarm.id), values, null, null);
					name = alarm.mname;
				}
			}else if(f.exists()){
				name = alarm.mname;
			}else if(alarm.id != -1){
				ContentResolver mResolver = context.getContentResolver();
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					Cursor mCurCursor = mResolver.query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
							null,
							MediaStore.Audio.Media.TITLE+"=?",
							new String[]{name},
							MediaStore.Audio.Media.TITLE_KEY);
					if(mCurCursor.getCount()<=0){
						alarm.alert = Uri.parse("music1");
						alarm.mname = AlarmConstants.TIEXIN_MUSIC[0];
						ContentValues values = CalculateAlarmTime.createContentValues(alarm);
						ContentResolver resolver = context.getContentResolver();
						resolver.update(ContentUris.withAppendedId(AlarmDomain.Columns.CONTENT_URI, alarm.id), values, null, null);
						name = alarm.mname;
					}
				}
			}
			}else{
				// getRingtone is static, so the title comes from the ringtone resolved for this
				// URI.
				new RingtoneManager(context);
				Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
				alarm.mname = ringtone.getTitle(context);
				name = alarm.mname;
			}
			// Names containing the normal ringtone string lose their first five characters and
			// their last one, then everything from the last dot; a 20-character name keeps
			// characters 5 to 18 before the dot is cut.
			if(name!=null&&name.contains(getString(R.string.normal_ringtone))){
				name = name.substring(5,name.length()-1);
				int pos = name.lastIndexOf(".");
				if(pos != -1){
					name = name.substring(0,pos);
				}
			}
		}
		// With a null URI the passed name is shown unchanged.
		alarmAlertText.setText(name);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both extras must be present. Only the alert URI and the label text change here; mname is
		// taken from that label when the alarm is saved.
		if(requestCode == SOUND_ACTIVITY_QUESTCODE && resultCode == RESULT_OK){
			String name = data.getStringExtra("ringToneName");
			String uri = data.getStringExtra("ringToneUri");
			if(name != null && uri != null){
				alarm.alert = Uri.parse(uri);
				alarmAlertText.setText("" + name);
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Clears any toast this screen left showing before the slide-out animation.
		ToastUtil.cancelToast();
		overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
	}
	
	@Override
	protected void onResume() {
		// Re-enables the test button, which the test click disables to stop repeated taps.
		testBtn.setClickable(true);
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		if(v == completeBtn){
			// A one-shot alarm must be later than the current time
			if(SetAlarmAct.day == 0 ){
				Calendar c = Calendar.getInstance();   
				int nowH = c.get(Calendar.HOUR_OF_DAY);
				int nowM = c.get(Calendar.MINUTE);
				if(nowH>wv_hours.getCurrentItem() || (nowH==wv_hours.getCurrentItem() && nowM >= wv_mins.getCurrentItem())){
					ToastUtil.showOldToast(context,"该闹钟已过期，请重新设置闹钟！");
					return;
				}
			}
			alarm.id = alarmId;
			
			alarm.enabled = true;
			alarm.hour=wv_hours.getCurrentItem();
			alarm.minutes=wv_mins.getCurrentItem();
			// Re-reads the repeat days from the alarm, which the grid adapter was given in
			// initViews.
			alarm.daysOfWeek = alarm.getDaysOfWeek();
			Log.i("BBB", "+++alarm.alert="+alarm.alert);
			alarm.label = time_type_et.getText().toString();
			alarm.mname = alarmAlertText.getText().toString();
			SharedUtil.getIntance(context).setSoozeAlarmEnable(context,true);
			// New alarms are inserted and their id kept so a later save updates the row instead of
			// inserting again.
			if (alarm.id == -1) {
				CalculateAlarmTime.addAlarm(this, alarm);
				alarmId = alarm.id;
			} else {
				CalculateAlarmTime.setAlarm(this, alarm);
			}
			// The computed trigger time is used only to build the "time until alarm" toast.
			long toastTime = CalculateAlarmTime.calculateAlarm(alarm);
			Toast.makeText(this, TimeUtil.formatToast(context,toastTime), Toast.LENGTH_SHORT).show();
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			this.finish();
		}else if(v == testBtn){
			testBtn.setClickable(false);
			SetAlarmAct.test = 1;
			SharedUtil.getIntance(context).setSoozeAlarmEnable(context,true);
			SettingInfo.getIntance(context).setTest(true);
			// Fires the alert straight away with a 0 delay, after setting the test flags.
			CalculateAlarmTime.enableAlert(context, alarm, 0L);
		}else if(v == ringSoundLayout){
			Intent intent = new Intent(context, AlarmSoundAct.class);
			intent.putExtra("RingTone", alarmAlertText.getText().toString());
			// The one-character type before "|" goes to the picker; it stays null when the alert
			// has no separator.
			String ringName = alarm.alert.toString();
			String type = null;
			if(ringName != null && ringName.contains("|")){
				type = ringName.substring(0,1);
			}
			intent.putExtra("type", type);
			startActivityForResult(intent,SOUND_ACTIVITY_QUESTCODE);
			overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
		}else if(v == cacenlBtn){
			overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			finish();
		}else if(v == biaoqianLayout){
			// Opens the label dialog filled with the current label.
			showTypeDialog(time_type_et.getText().toString());
		}
	}
	
	private void showTypeDialog(String string) {
		 final EditText text = new EditText(context);
		 text.setMaxLines(3);
		 text.setText("" + string);
		 AlertDialog.Builder alert=new AlertDialog.Builder(context); 
	     alert.setTitle("标签").setView(text)
	         .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener(){
	       public void onClick(DialogInterface dialog, int which) {
	       }
	  })
	  .setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener(){
	   public void onClick(DialogInterface dialog, int which) {
	    // The label changes only on OK; the cancel listener does nothing, so the old text stays.
	    time_type_et.setText(text.getText());
	      }
	  })
	  .show();
	}

}
