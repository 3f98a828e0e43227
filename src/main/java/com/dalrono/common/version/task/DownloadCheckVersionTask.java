/*
 * Asks a server whether a newer app version exists and, if so, offers the user a download.
 * doInBackground posts the pairs from DownloadUtil.getPair and returns the raw reply, or "" when
 * there is no network. onPostExecute runs on the UI thread, parses the JSON and saves
 * have_newversion as 0 or 1. For a newer version it also saves the download URL and current code,
 * then shows a dialog whose left button starts DownloadVersionService when an SD card is present.
 * The no-network, no-update, update and JSON-error paths all close the progress dialog through
 * SettingAct.dismissProDlg.
 */
package com.dalrono.common.version.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dalrono.android.maclock.activity.SettingAct;
import com.dalrono.android.maclock.util.AppUtil;
import com.dalrono.android.maclock.widget.UserDefinedDialog;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.common.CommonSDCardUtil;
import com.dalrono.common.util.share.ShareManager;
import com.dalrono.common.version.DownloadUtil;
import com.dalrono.common.version.contants.DownloadContants;
import com.dalrono.common.version.service.DownloadVersionService;
import com.dalrono.android.maclock.R;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCheckVersionTask extends AsyncTask<Integer, Integer, String> {

	private Context context;
	
	
	public void CallBackResult(String result){
		
	}
	public DownloadCheckVersionTask(Context context)

	{
		this.context=context;
	}

	/**
	 * Runs off the UI thread and returns "" rather than null without a network; onPostExecute
	 * treats "" the same as no reply.
	 */
	@Override
	protected String doInBackground(Integer... param) {
		Log.d("公共模块", "=== Execute CheckNewVersionTask doInBackground ===");
		int netWorkType = CommonNetworkUtil.checkNetwork(context);
		if(netWorkType != CommonNetworkUtil.NO_NETWORK){
			List<NameValuePair> valuePari = DownloadUtil.getPair(context);
			String url = "http://server.example:80/macs/VersionAction.ma";
			return DownloadUtil.httpDoPost(url, valuePari);
		}else{
			return "";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		// A null or empty result only closes the progress dialog.
		if(result != null && !result.equals("")){
			JSONObject object;
			try {
				object = new JSONObject(result);
				String flag = object.optString("FLAG", "N");
				// A missing FLAG defaults to "N"; any other value is handled as "Y".
				if(flag.equals("N")){//N
					String serverresult = object.optString("RESULT", "ERROR");
					Log.d("公共模块", serverresult);
					ShareManager.getInstance(context).SetIntValue("have_newversion", 0);
					SettingAct.dismissProDlg();
				}else{//Y
					// A missing NEWVERSIONCODE becomes -1, which a positive installed code always
					// meets, so no update is offered. For example, installed 12 with remote 13
					// shows the dialog, but remote 12 does not.
					int remoteVersionCode  = Integer.parseInt(object.optString("NEWVERSIONCODE", "-1"));
					if(AppUtil.getVersionCode(context) >= remoteVersionCode){
						Log.d("公共模块","no new version");
						ShareManager.getInstance(context).SetIntValue("have_newversion", 0);
						SettingAct.dismissProDlg();
					}else{
						ShareManager.getInstance(context).SetIntValue("have_newversion", 1);
						String url = object.optString("NEWVERSIONURL");
						String desc = object.optString("DESC");
						// The URL and current version code are saved before the dialog appears, so
						// they are already stored when the user picks download.
						ShareManager.getInstance(context).SetStringValue(DownloadContants.DOWNLOAD_URL_KEY, url);
						ShareManager.getInstance(context).SetIntValue("code", AppUtil.getVersionCode(context));
						final UserDefinedDialog uservisionDlg = new UserDefinedDialog(context ,0);
						uservisionDlg.setTitle(context.getResources().getString(R.string.softwareUpgrading));
						uservisionDlg.setIconVis(View.GONE);
						uservisionDlg.setMessageVis(View.VISIBLE);
						uservisionDlg.setMessage(desc);
						uservisionDlg.setLeftBtnListener(new UserDefinedDialog.LeftBtnListener() {
							
							@Override
							public void onLeftBtnClick() {
									
								// The download service starts only when an SD card is present;
								// otherwise a short toast is shown and nothing else happens.
								if(CommonSDCardUtil.checkSdCard())
								{
									Intent updateIntent = new Intent(context,DownloadVersionService.class);
									context.startService(updateIntent);
								}
								else {
									Toast.makeText(context, "没有sd卡，无法进行更新！", Toast.LENGTH_SHORT).show();
									

								}
						}
						});
						uservisionDlg.setRightBtnListener(new UserDefinedDialog.RightBtnListener() {
							
							@Override
							public void onRightBtnClick() {
								
								
							}
						});
						// The progress dialog is closed before the update dialog is shown.
						SettingAct.dismissProDlg();
						uservisionDlg.show();
					
					}
				}
				
			} catch (JSONException e) {
				// A malformed reply still closes the progress dialog after logging.
				e.printStackTrace();
				Log.e("公共模块", "common.download=" + e.getMessage());
				SettingAct.dismissProDlg();
			}
		}else{
			Log.d("公共模块", "maclock,check exception");
			SettingAct.dismissProDlg();
		}
		
	}

}
