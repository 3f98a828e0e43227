/*
 * Plays an alarm in the background. Each start command carries an AlarmDomain, and any alarm
 * already ringing is reported in an "alarm_killed" broadcast before play() switches to the new
 * one. play() loops a tone on the alarm stream, vibrates if enabled, and holds a CPU wake lock.
 * stop() undoes playback, vibration and the wake lock, and onDestroy also drops the call listener
 * and audio focus. Audio-focus changes pass through mHandler, and a call starting after the ring
 * began stops the service.
 */
package com.dalrono.android.maclock.alarm.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dalrono.android.maclock.R;
import com.dalrono.android.maclock.alarm.domain.AlarmDomain;
import com.dalrono.android.maclock.alarm.receiver.AlarmInitReceiver;
import com.dalrono.android.maclock.util.SettingInfo;
import com.dalrono.android.maclock.util.WakeLockUtil;

import java.io.IOException;

public class AlarmKlaxon extends Service {

	/**
	 * With repeat index 0 this loops from the start: 500 ms off, 0 ms on, 200 ms off, 500 ms on,
	 * so in effect 700 ms of silence then 500 ms of vibration until cancel().
	 */
	private static final long[] sVibratePattern = new long[] { 500, 0 ,200,500};

	private boolean mPlaying = false;
	private Vibrator mVibrator;
	private MediaPlayer mMediaPlayer;
	private TelephonyManager mTelephonyManager;
	private AudioManager mAudioManager = null;
	/**
	 * This is the call state captured right after playback starts; the listener ignores a non-idle
	 * state equal to it, so a call already in progress when the alarm rings does not stop it.
	 */
	private int mInitialCallState;
	/**
	 * Set once in onCreate; it decides whether the listener is registered and unregistered and
	 * whether getCallState is read at all.
	 */
	private boolean mCanReadPhone;
	private static final int KILLER = 1;
	private static final int FOCUSCHANGE = 2;
	/**
	 * Set when playback begins; sendKillBroadcast uses it to report how many minutes the alarm
	 * rang.
	 */
	private long mStartTime;
	private AlarmDomain mCurrentAlarm;

	@Override
	public void onCreate() {
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Call-state events let a new call stop the ringing. onDestroy unregisters by listening
		// with 0.
		// 从 Android 12 起监听通话状态要有 READ_PHONE_STATE 权限，没有时不监听
		mCanReadPhone = checkPermission(android.Manifest.permission.READ_PHONE_STATE, android.os.Process.myPid(), android.os.Process.myUid()) == android.content.pm.PackageManager.PERMISSION_GRANTED;
		if (mCanReadPhone) mTelephonyManager.listen(mPhoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onDestroy() {
		stop();
		// Stop listening for incoming calls.
		if (mCanReadPhone) mTelephonyManager.listen(mPhoneStateListener, 0);
		mAudioManager.abandonAudioFocus(mAudioFocusListener);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky service restarted by the system gets a null intent, and without an alarm there
		// is nothing to play.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		//获取闹钟对象
		AlarmDomain alarm = intent.getParcelableExtra("intent.extra.alarm");
		if (alarm == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		// A second alarm arriving while one rings reports the first as killed; play() then stops
		// the old player before starting the new one.
		if (mCurrentAlarm != null) {
			sendKillBroadcast(mCurrentAlarm);
		}
		// Play alarm
		
		play(alarm);
		
		mCurrentAlarm = alarm;
		mInitialCallState = mCanReadPhone ? mTelephonyManager.getCallState() : TelephonyManager.CALL_STATE_IDLE;
		// START_STICKY asks the system to recreate the service if it is killed while ringing; the
		// null-intent check above handles that restart.
		return START_STICKY;
	}

	private void sendKillBroadcast(AlarmDomain alarm) {
		long millis = System.currentTimeMillis() - mStartTime;
		// Elapsed time is rounded to whole minutes, e.g. 90,000 ms gives 1.5 and rounds to 2.
		int minutes = (int) Math.round(millis / 60000.0);
		// setPackage limits delivery to this app, where AlarmReceiver returns at once on this
		// action.
		Intent alarmKilled = new Intent("alarm_killed").setPackage(getPackageName());
		alarmKilled.putExtra("intent.extra.alarm", alarm);
		alarmKilled.putExtra("alarm_killed_timeout", minutes);
		sendBroadcast(alarmKilled);
	}

	private void play(AlarmDomain alarm) {
		// stop() checks to see if we are already playing.
		stop();
		// 向Android Framework申请Audio Focus
		mAudioManager.requestAudioFocus(mAudioFocusListener,
				AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		SettingInfo setting = SettingInfo.getIntance(this);
		// The stored volume is scaled by the stored maximum, e.g. 5 of 10 gives 0.5 on both
		// channels; when the ringer is not in normal mode and the silent setting is off, it
		// becomes 0 and only vibration can follow.
		int normalRing =setting.getVolume();
		AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		boolean isNormal =(audioManager.getRingerMode()==AudioManager.RINGER_MODE_NORMAL);
		if (!isNormal && !setting.isSilent()) {
			normalRing=0;
		}
		float volume = (float) normalRing / setting.getMaxVolume();
		Uri alert = alarm.alert;
		Log.i("BBB", "==ALERT="+alert);
		if (normalRing>0) {
				if (alert == null) {
					// A missing alert falls back to the "music1" asset name.
					alert=Uri.parse("music1");
				}
					
					if (alert.toString().contains("|")) {
						// This drops the first two characters of the alert string; the "music1"
						// fallback never contains "|", so this only runs for the alarm's own
						// alert.
						alert=Uri.parse(alarm.alert.toString().substring(2));
					}
					Log.i("BBB", "ALERT="+alert.toString());
					
					try {
						// The alert text is used as an asset name with ".mp3" added, e.g. "music1"
						// opens "music1.mp3"; a missing asset throws IOException and leads to the
						// fallbacks below.
						AssetFileDescriptor afd=getAssets().openFd(alert+".mp3");
						mMediaPlayer = new MediaPlayer();
						mMediaPlayer.setVolume(volume, volume);
						mMediaPlayer.setDataSource(
								afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
						startAlarm(mMediaPlayer);
					} catch (IOException e) {
						e.printStackTrace();
						mMediaPlayer =new MediaPlayer();
						// On a playback error the listener stops and releases the player and
						// clears the field, so stop() will not touch a released player.
						mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
							@Override
							public boolean onError(MediaPlayer mp, int what, int extra) {
			                    mp.stop();
			                    mp.release();
			                    mMediaPlayer = null;
			                    return true;
			                }
				        });
						try {
							// If we are in a call, use the in-call alarm resource.
			                if (mCanReadPhone && mTelephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
			                    mMediaPlayer.setVolume(volume, volume);
			                    setDataSourceFromResource(getResources(), mMediaPlayer,
		                    			R.raw.in_call_alarm);
			                } else {
			                	mMediaPlayer.setVolume(volume, volume);
			                	mMediaPlayer.setDataSource(this, alert);
			                }
						startAlarm(mMediaPlayer);
						} catch (Exception e1) {
							try {
								mMediaPlayer.reset();
								// As the last fallback the default asset is loaded; if that also
								// fails the error is swallowed and the alarm stays silent apart
								// from vibration.
								AssetFileDescriptor afd=getAssets().openFd("music1"+".mp3");
								mMediaPlayer = new MediaPlayer();
								mMediaPlayer.setVolume(volume, volume);
								mMediaPlayer.setDataSource(
										afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
								startAlarm(mMediaPlayer);
								
							} catch (Exception e2) {
								
							}
						}
					}
			}
		if (SettingInfo.getIntance(this).isVibrate()) {
			mVibrator.vibrate(sVibratePattern, 0);
		}
		WakeLockUtil.acquireCpuWakeLock(this,true);
		
		// Start the killer handler message.
		enableKiller(alarm);
		// mPlaying becomes true only here, so the stop() call at the top of play() acts only on a
		// previous ring.
		mPlaying = true;
		mStartTime = System.currentTimeMillis();
	}
	//以闹钟音频流循环播放铃声
	private void startAlarm(MediaPlayer player)  throws IOException, IllegalArgumentException, IllegalStateException{
		AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The player is prepared and started only when the alarm stream volume is above 0;
        // otherwise it keeps its data source but never plays.
        if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
        	player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.setLooping(true);
            player.prepare();
            player.start();
        }
	
	}

	private void setDataSourceFromResource(Resources resources,
			MediaPlayer player, int res) throws java.io.IOException {
		// When no descriptor is returned the player is left without a data source; otherwise the
		// descriptor is closed once setDataSource has it.
		AssetFileDescriptor afd = resources.openRawResourceFd(res);
		if (afd != null) {
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
					afd.getLength());

			afd.close();
		}
	}

	public void stop() {
		// The mPlaying guard makes repeated calls harmless, while pending KILLER messages are
		// still removed each time.
		if (mPlaying) {
			mPlaying = false;

			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			WakeLockUtil.releaseCpuLock();

			mVibrator.cancel();
		}
		
		disableKiller();
	}

	private void enableKiller(AlarmDomain alarm) {
	}

	private void disableKiller() {
		mHandler.removeMessages(KILLER);
	}

	/**
	 * Handler for making sure alarm does not run too long
	 * 避免响铃时间过长
	 */
	private Handler mHandler = new Handler() {
		// Every message is handled on the thread that created this handler, so focus changes are
		// applied in order with the rest of the service's work.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case KILLER:
				sendKillBroadcast((AlarmDomain) msg.obj);
				stopSelf();
				break;
			case FOCUSCHANGE:
				// This is called because we just gained/lost the audio focus.
	            switch (msg.arg1) {
	            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
	            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
	                // On a transient loss the player is paused and mCurrentStates is marked false,
	                // but only when mPlaying is false and a player exists.
	                if (!mPlaying && mMediaPlayer != null) {
	                    mMediaPlayer.pause();
	                    mCurrentStates=false;
	                }
	                break;
	            case AudioManager.AUDIOFOCUS_GAIN:
	                //重新获得焦点且铃声已被暂停时重放铃声
	                if (mPlaying && !mCurrentStates) {
	                	play(mCurrentAlarm);
	                }
	                break;
	            case AudioManager.AUDIOFOCUS_LOSS:
	            	if (!mPlaying && mMediaPlayer != null) {
	            		stop();
	            	}
	            default:
	                break;
	            }

			}
		}
	};

	//记录铃声是否因失去音频焦点而被暂停，默认设为播放状态
	private boolean mCurrentStates=true;
	
	private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {

		@Override
		public void onCallStateChanged(int state, String ignored) {

			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:
			case TelephonyManager.CALL_STATE_RINGING:
				if (mMediaPlayer != null) {
					mMediaPlayer.isPlaying();
				}
				break;
			}

			// Stop the alarm ringtone and dispose of the killer for incoming call.
			if (state != TelephonyManager.CALL_STATE_IDLE && state != mInitialCallState && AlarmInitReceiver.state != 2) {
				sendKillBroadcast(mCurrentAlarm);
				stopSelf();
			}
		}
	};
	private AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		// Handle focus loss and gain from other playback sources
		public void onAudioFocusChange(int focusChange) {
			// The framework's callback is turned into a FOCUSCHANGE message with the change code
			// in arg1.
			mHandler.obtainMessage(FOCUSCHANGE, focusChange, 0).sendToTarget();
		}
	};

}
