/*
 * Binds alarms to list rows that show a label, a formatted time, the repeat days, an on/off switch
 * and a delete checkbox. Each getView call inflates a fresh row and wires two listeners that
 * change the shared AlarmDomain objects in place. The checkbox flips isdelete. The switch toggles
 * enabled, reschedules through CalculateAlarmTime, refreshes the notification and row colors in
 * updateView, then posts a message to the supplied handler. Checkbox visibility follows the static
 * AlarmAct.isShow flag as read at bind time, so a change only appears once the list is redrawn.
 */
package com.dalrono.android.maclock.widget.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.activity.AlarmAct;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.util.CalculateAlarmTime;
import com.dalrono.android.maclock.util.NotifyUtil;
import com.dalrono.android.maclock.util.SettingInfo;
import com.dalrono.android.maclock.util.SharedUtil;
import com.dalrono.android.maclock.util.TimeUtil;
import com.dalrono.android.maclock.widget.SwitchButton;

import java.util.List;

public class AlarmAdapter extends BaseAdapter {

	private Context context;
	private List<AlarmDomain> alarms;
	/**
	 * Receives a message with what set to 3 after every switch toggle; the adapter sets no other
	 * fields on that message.
	 */
	private Handler handler;

	public AlarmAdapter(Context context, List<AlarmDomain> alarms,Handler handler) {
		this.context = context;
		this.alarms = alarms;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return alarms.size();
	}

	@Override
	public Object getItem(int position) {
		return alarms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AlarmDomain alarm = alarms.get(position);
			View view = View.inflate(context, R.layout.alarm_item, null);
			final ViewHolder holder = new ViewHolder();
			holder.alarmName = (TextView) view
					.findViewById(R.id.alarm_name);
			holder.alarmTime = (TextView) view
					.findViewById(R.id.alarm_time);
			holder.alarmDays = (TextView) view
					.findViewById(R.id.alarm_days);
			holder.enableBtn = (SwitchButton) view
					.findViewById(R.id.enable_btn);
			holder.enableBtn.setImageResource(R.drawable.on,
					R.drawable.off, R.drawable.slid);
			
			holder.box = (CheckBox) view.findViewById(R.id.alarm_item_delete_cx);
			holder.box.setVisibility(AlarmAct.isShow?View.VISIBLE:View.GONE);
			// isdelete uses 1 for marked and 0 for unmarked, and the listener below keeps that
			// encoding.
			holder.box.setChecked(alarm.isdelete == 1);
			holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						alarm.isdelete = 1;
					} else {
						alarm.isdelete = 0;
					}
				}
			});
			
			holder.enableBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is flipped before scheduling so that enableAlarm and updateView
					// both see the new state; set() stores the same object back at its position.
					alarm.enabled = !alarm.enabled;
					alarms.set(position, alarm);
					CalculateAlarmTime.enableAlarm(context, alarm.id, alarm.enabled);
					updateView(alarm, holder);
					int day = alarm.daysOfWeek.getCoded();
					// Only a repeating alarm (non-zero coded day mask) that was just switched on
					// gets a toast with its next trigger time and the snooze flag set; one-off
					// alarms and switching off skip this.
					if (day>0 && alarm.enabled) {
						long time = CalculateAlarmTime.calculateAlarm(alarm);
						showToast(time);
						SharedUtil.getIntance(context).setSoozeAlarmEnable(
								context, true);
					}
					// The message is sent from a new thread, and sendMessage queues it on the
					// handler's own looper, so the receiver runs there.
					new Thread(){
						@Override
						public void run() {
							Message msg = new Message();
							msg.what = 3;
							handler.sendMessage(msg);
							super.run();
						}
					}.start();
				}
			});

			holder.alarmName.setText(alarm.label);
			holder.alarmTime.setText(TimeUtil.formatAlarmTime(alarm));
			String weeks = alarm.daysOfWeek.toString(context, false);
			// A string ending in "/" loses that final character, and an empty string (no repeat
			// days) is replaced by a fixed placeholder label.
			if (weeks.endsWith("/")) {
				weeks = weeks.substring(0,weeks.length()-1);
			} else if (TextUtils.isEmpty(weeks)) {
				weeks = "一律不";
			}
			Log.i("====", "week="+weeks);
			holder.alarmDays.setText(weeks);
			holder.enableBtn.setSwitchState(alarm.enabled);
			
			// Enabled rows keep the layout's default time color and only disabled ones are greyed
			// here, while updateView sets both colors after a toggle.
			if (!alarm.enabled) {
				holder.alarmTime.setTextColor(context.getResources().getColor(R.color.alarm_item_name_unselected));
			}
		return view;
	}

	final class ViewHolder {
		private TextView alarmTime;
		private TextView alarmName;
		private TextView alarmDays;
		private SwitchButton enableBtn;
		private CheckBox box;
	}

	/**
	 * Reschedules the alarm and clears the app notification; when the notification setting is on,
	 * it shows the notification again for whichever alarm is due next. It then animates the switch
	 * and recolors the time, and switching off also drops any pending snooze for this alarm id.
	 */
	private void updateView(AlarmDomain alarm, ViewHolder holder) {
		CalculateAlarmTime.setAlarm(context, alarm);
		NotifyUtil.clearAppNotify(context);
		if (SettingInfo.getIntance(context).isShowNotify()) {
			AlarmDomain notialarm = CalculateAlarmTime
					.calculateNextAlert(context);
			NotifyUtil.showAppNotify(context, notialarm);
		}
		holder.enableBtn.updateSwitchState(alarm.enabled);
		if (alarm.enabled) {
			holder.alarmTime.setTextColor(context.getResources().getColor(
					R.color.alarm_item_name_selected));
		} else {
			CalculateAlarmTime.disableSnoozeAlert(context, alarm.id);
			holder.alarmTime.setTextColor(context.getResources().getColor(
					R.color.alarm_item_name_unselected));
		}
	}

	/**
	 * Formats the trigger time returned by calculateAlarm through TimeUtil and shows it as a short
	 * toast.
	 */
	private void showToast(long time) {
		Toast.makeText(context, TimeUtil.formatToast(context, time),
				Toast.LENGTH_SHORT).show();
	}
}
