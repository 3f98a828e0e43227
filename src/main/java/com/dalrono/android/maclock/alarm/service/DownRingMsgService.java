/*
 * Downloads a ringtone from the URL in the start intent, saves it under AlarmConstants.RING_PATH,
 * reports the download to the server through RingDataTask, and then broadcasts the saved path.
 * onStart passes the intent to downRingMessage, which does the network and file work on a new
 * thread and posts a Message to the handler field. The handler runs on the thread that built the
 * service; it sends the "update.online.ring" broadcast and stops the service. The worker thread
 * writes newFilename, and onDestroy reads it to delete that file when AlarmSoundAct.OK is -1 at
 * teardown.
 */
package com.dalrono.android.maclock.alarm.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.dalrono.android.maclock.activity.AlarmSoundAct;
import com.dalrono.android.maclock.alarm.task.RingDataTask;
import com.dalrono.android.maclock.constants.AlarmConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownRingMsgService extends Service {

    /**
     * Target path most recently chosen by a download thread. It stays null until a thread reaches
     * the naming step, and onDestroy reads it.
     */
    private String newFilename;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Each start spawns its own download thread, so two starts can run at once and the later
        // one overwrites newFilename.
        downRingMessage(intent);
    }

    private void downRingMessage(Intent intent) {
        if(intent != null) {
            // Missing int extras fall back to -1. A missing "url" gives a null path, which makes
            // new URL throw MalformedURLException, and that path ends in stopSelf.
            final int id = intent.getIntExtra("id", -1);
            final int position = intent.getIntExtra("position", -1);
            final String path = intent.getStringExtra("url");
            
            new Thread(){
                public void run() {
                    Log.i("AAA", "OK-----111="+AlarmSoundAct.OK);
                    URL url;
                    try {
                        url = new URL(path);
                        URLConnection con = url.openConnection();
                        InputStream is = con.getInputStream();
                        File f=new File(AlarmConstants.RING_PATH);  
                        if(!f.exists()){  
                            // mkdir creates only the last directory level. If its parent is
                            // missing, nothing is created and the FileOutputStream below throws
                            // into the inner catch.
                            f.mkdir();  
                        }
                        // 每次下载用自己的文件名，字段只留给 onDestroy 删除被取消的文件
                        String fileName = AlarmConstants.RING_PATH+path.substring(path.lastIndexOf("/")+1);
                        // RING_PATH is joined directly to the text after the last '/', so
                        // "a/b/bell.mp3" gives RING_PATH + "bell.mp3". With no '/' the index is -1
                        // + 1 = 0, and the whole url is used.
                        newFilename = fileName;
                        File file = new File(fileName);
                        // An earlier file with the same name is removed before writing, so a
                        // failed download leaves neither the old nor the new copy.
                        if(file.exists()) {
                            file.delete();
                        }
                        OutputStream os = null;
                        try {
                            // Copies in 1024-byte chunks, writing only the len bytes actually
                            // read, until read returns -1 at end of stream.
                            byte[] bs = new byte[1024];
                            int len;
                            os = new FileOutputStream(fileName);
                            while ((len = is.read(bs)) != -1) {
                                os.write(bs, 0, len);
                                
                            }
                            Log.i("AAA", "OK-----222="+AlarmSoundAct.OK);
                            os.close();
                            is.close();
                            //下载成功时更新服务器下载次数统计
                            RingDataTask.upRingDownNumber(DownRingMsgService.this, id);
                            // arg1 carries the list position, arg2 the ring id and obj the saved
                            // path; the handler copies them into the broadcast extras.
                            Message msg = new Message();
                            msg.what = AlarmSoundAct.OK;
                            msg.arg1 = position;
                            msg.arg2 = id;
                            msg.obj = fileName;
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If this close throws, the IOException skips the delete and stopSelf
                            // below and lands in the outer catch, which still stops the service.
                            is.close();
                            if(os != null) {
                                os.close();
                            }
                            // Removes the partially written file so no truncated ring stays in
                            // RING_PATH.
                            file.delete();
                            stopSelf();
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        stopSelf();
                    } catch (IOException e) {
                        e.printStackTrace();
                        stopSelf();
                    }
                }
            }.start();
        }
    }

    /**
     * Created when the service object is constructed, so handleMessage runs on that thread's
     * looper, not on the download thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            
            Log.i("AAA", "OK-----="+msg.what);
            switch(msg.what) {
                // Only msg.what equal to 1 is handled, so the broadcast and stop happen only if
                // AlarmSoundAct.OK held 1 when the message was built.
                case 1:
                    Intent intent = new Intent();
                    intent.setAction("update.online.ring");
                    intent.putExtra("id", msg.arg2);
                    intent.putExtra("position", msg.arg1);
                    intent.putExtra("path", (String) msg.obj);
                    sendBroadcast(intent);
                    stopSelf();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        Log.i("BBB", "STOP");
        stopSelf();
        // The last chosen file is deleted only when AlarmSoundAct.OK is -1 here; otherwise a
        // finished download stays on disk.
        if(AlarmSoundAct.OK == -1) {
            Log.i("AAA", "---------========");
            if(newFilename != null) {
                File file = new File(newFilename);
                if(file.exists()) {
                    if(file != null) {
                        file.delete();
                    }
                }
            }
        }
        
        super.onDestroy();
    }
}
