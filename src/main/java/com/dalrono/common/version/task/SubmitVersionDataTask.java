/*
 * Uploads locally stored install and upgrade records to a reporting service in the background,
 * with one HTTP POST per record. Each record is deleted from its local table only after the
 * server's JSON reply carries FLAG "Y". doInBackground runs the install pass before the upgrade
 * pass, and both passes are static, so they can also be called directly with a Context. A record
 * that is skipped for lack of network, gets a null reply, a non-"Y" flag or unparseable JSON stays
 * stored and is sent again on a later run. The task passes null as its result.
 */
package com.dalrono.common.version.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dalrono.common.util.common.CommonHttpUtil;
import com.dalrono.common.util.common.CommonNetworkUtil;
import com.dalrono.common.util.common.CommonTimeUtil;
import com.dalrono.common.version.dao.InstallDao;
import com.dalrono.common.version.dao.UpgradeDao;
import com.dalrono.common.version.domain.InstallDomain;
import com.dalrono.common.version.domain.UpgradeDomain;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采集版本数据信息
 * 
 */
public class SubmitVersionDataTask extends AsyncTask<Integer, Integer, String> {

	/**
	 * Both submissions post to the same endpoint, and the CMD parameter (CMD_SUBMIT_INSTALL or
	 * CMD_SUBMIT_UPGRADE) tells the two kinds of request apart.
	 */
	private static final String REQUEST_INSTALL_SERVICE_URL = "http://report.example:80/macs/TerminalAction.ma";
	private static final String REQUEST_UPGRADE_SERVICE_URL = "http://report.example:80/macs/TerminalAction.ma";
	/**
	 * Used by both passes to reach the local tables and to check network state, and held for the
	 * task's lifetime.
	 */
	private Context context;

	public SubmitVersionDataTask(Context contex) {
		this.context = contex;
	}

	@Override
	protected String doInBackground(Integer... paramInt) {
		// The integers passed to execute are ignored, and install records are always sent before
		// upgrade records.
		submitInstallData(context);
		submitUpgradeData(context);
		return null;
	}

	public static void submitInstallData(Context context) {
		String url = REQUEST_INSTALL_SERVICE_URL;
		Log.d("公共模块", "提交安装版本数据");
		List<InstallDomain> installList = InstallDao.queryAll(context);
		// A null or empty list means nothing is pending, so the method returns without checking
		// the network.
		if (installList == null || installList.size() == 0) {
			return;
		}
		for (int i = 0; i < installList.size(); i++) {
			InstallDomain installDomain = installList.get(i);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("CMD",
					"CMD_SUBMIT_INSTALL"));
			nameValuePairs.add(new BasicNameValuePair("OPT", "C"));
			// Each request carries exactly one record, which is why COUNT is fixed at 1.
			nameValuePairs.add(new BasicNameValuePair("COUNT", "1"));

			// MSG is a tilde-separated line: "A", uuid, location, msisdn, version name, version
			// code and the time of sending. For example, uuid u1, location L, msisdn m, name 1.2
			// and code 12 give "A~u1~L~m~1.2~12~<now>". A null field is appended as the text
			// "null".
			StringBuffer data = new StringBuffer();
			data.append("A~");
			data.append(installDomain.getUuid() + "~");
			data.append(installDomain.getLocation() + "~");
			data.append(installDomain.getMsisdn() + "~");
			data.append(installDomain.getInstallversionname() + "~");
			data.append(installDomain.getInstallversioncode() + "~");
			data.append(CommonTimeUtil.getCurrentDateTime());

			nameValuePairs.add(new BasicNameValuePair("MSG", data.toString()));

			// The network is checked again for each record, so records are skipped only while
			// there is no network, and skipped records stay stored.
			int netWorkStatus = CommonNetworkUtil.checkNetwork(context);
			if (netWorkStatus == CommonNetworkUtil.NO_NETWORK) {
				continue;
			}

			// 发送请求，返回Json格式的数据
			String result = CommonHttpUtil.doPost(url, nameValuePairs);
			// Only a non-null reply is parsed, and a null reply leaves the record in place.
			if (result != null) {
				try {
					JSONObject obj = new JSONObject(result);
					Log.e("maclock", obj.optString("RESULT", ""));
					// A missing FLAG defaults to "N", so only an explicit "Y" counts as
					// acceptance.
					String FLAG = obj.optString("FLAG", "N");
					
					String resultMessage = obj.optString("RESULT", "");

					if (FLAG.equals("Y")) {
						Log.e("公共模块", "版本安装数据：提交成功");
						// Deleting by id only after acceptance means an unacknowledged record is
						// resent on the next run.
						InstallDao.delete(context, "id=?",
								new String[] { installDomain.getId() });
					} else {
						Log.e("公共模块", "版本安装数据：提交失败");
					}

				} catch (JSONException e) {
					// A malformed reply is logged and the loop moves on to the next record.
					e.printStackTrace();
					Log.e("公共模块", "版本安装数据提交异常：" + e.getMessage());
				}
			}
		}
	}

	/**
	 * Follows the same flow as submitInstallData, using the upgrade table and upgrade version
	 * fields, and the failure log also shows the server's RESULT text.
	 */
	public static void submitUpgradeData(Context context) {
		String url = REQUEST_UPGRADE_SERVICE_URL;
		Log.d("公共模块", "提交版本升级数据");

		List<UpgradeDomain> upgradeList = UpgradeDao.queryAll(context);
		if (upgradeList == null || upgradeList.size() == 0) {
			return;
		}
		for (int i = 0; i < upgradeList.size(); i++) {
			UpgradeDomain upgradeDomain = upgradeList.get(i);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("CMD",
					"CMD_SUBMIT_UPGRADE"));
			nameValuePairs.add(new BasicNameValuePair("OPT", "C"));
			nameValuePairs.add(new BasicNameValuePair("COUNT", "1"));

			StringBuffer data = new StringBuffer();
			data.append("A~");
			data.append(upgradeDomain.getUuid() + "~");
			data.append(upgradeDomain.getLocation() + "~");
			data.append(upgradeDomain.getMsisdn() + "~");
			data.append(upgradeDomain.getUpgradeversionname() + "~");
			data.append(upgradeDomain.getUpgradeversioncode() + "~");
			data.append(CommonTimeUtil.getCurrentDateTime());
			nameValuePairs.add(new BasicNameValuePair("MSG", data.toString()));

			int netWorkStatus = CommonNetworkUtil.checkNetwork(context);
			if (netWorkStatus == CommonNetworkUtil.NO_NETWORK) {
				continue;
			}

			// 发送请求，返回Json格式的数据
			String result = CommonHttpUtil.doPost(url, nameValuePairs);
			if (result != null) {
				try {
					JSONObject obj = new JSONObject(result);
					Log.d("公共模块",obj.optString("RESULT", ""));
					String FLAG = obj.optString("FLAG", "N");
					String resultMessage = obj.optString("RESULT", "");
					if (FLAG.equals("Y")) {
						Log.d("公共模块", "版本升级数据：提交成功");
						UpgradeDao.delete(context, "id=?",
								new String[] { upgradeDomain.getId() });
					} else {
						Log.d("公共模块", "版本升级数据：提交失败:"+resultMessage);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("公共模块", "版本升级数据提交异常：" + e.getMessage());
				}
			}

		}
	}
}
