/*
 * Keeps a stored compare version code in step with the running app version and records install or
 * upgrade events. processVersionData reads the constants row. When that row holds a non-blank
 * code, hasDataProcess compares it with the running version code, and only when the app is newer
 * does it save the new code and replace the upgrade table with one row. Otherwise
 * hasNotDataProcess resets the constants table to the current code and replaces the install table
 * with one row. The constants row is the state shared between runs, and it decides whether the
 * next call counts as an install or as an upgrade.
 */
package com.dalrono.common.version.manager.download;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.dalrono.common.util.common.CommonSIMCardUtil;
import com.dalrono.common.util.common.CommonTimeUtil;
import com.dalrono.common.util.common.CommonUtil;
import com.dalrono.common.version.DownloadUtil;
import com.dalrono.common.version.dao.CommonConstantsDao;
import com.dalrono.common.version.dao.InstallDao;
import com.dalrono.common.version.dao.UpgradeDao;
import com.dalrono.common.version.domain.ConstantsDomain;

public class ProcessVersionDataManager {
	
	/**
	 * The path depends only on whether a constants row with a non-blank code exists: a null row or
	 * a code of "  " both lead to hasNotDataProcess.
	 */
	public static void processVersionData(Context context){
		Log.d("公共模块","处理版本相关数据");
		ConstantsDomain commonConstantsDomain = CommonConstantsDao.queryCommonContantsDomain(context);
		if(commonConstantsDomain != null){
			Log.d("公共模块", "后台服务.commonConstantsDomain.getCompareVersionCode()=" + commonConstantsDomain.getCompareVersionCode());
		}else{
			Log.d("公共模块", "后台服务.commonConstantsDomain=NULL");
		}
		
		if(commonConstantsDomain != null){
			String compareVersionCode = commonConstantsDomain.getCompareVersionCode();
			if(compareVersionCode != null && !compareVersionCode.trim().equals("")){
				hasDataProcess(context,commonConstantsDomain,compareVersionCode);
			}else{
				hasNotDataProcess(context);
			}
		}else{
			hasNotDataProcess(context);
		}
	}
	
	private static void hasDataProcess(Context context,ConstantsDomain commonConstantsDomain,String compareVersionCode){
		int currentVersionCode = DownloadUtil.getVersionCode(context);
		// The stored code is a string parsed as a decimal int here, so a non-numeric value throws
		// NumberFormatException out of processVersionData.
		int _compareVersionCode = Integer.parseInt(compareVersionCode);
		// Only a strictly higher running code counts as an upgrade: with stored 5, running 6 is
		// recorded, while running 5 or 4 changes nothing.
		if(currentVersionCode > _compareVersionCode){//升级逻辑
			ContentValues commonConstantsContentValues = new ContentValues();
			commonConstantsContentValues.put("id", commonConstantsDomain.getId());
			commonConstantsContentValues.put("compareversioncode", currentVersionCode);
			// The stored code is updated first, so the next call with the same version sees equal
			// codes and records nothing again.
			CommonConstantsDao.update(context, commonConstantsContentValues, "id=?", new String[]{commonConstantsDomain.getId()});
			
			// Clearing before the insert keeps at most one upgrade row, the latest one.
			UpgradeDao.deleteAll(context);
			
			String uuid = CommonUtil.getUUID(context);
			String location = CommonUtil.getLocation(context);
			String msisdn = CommonSIMCardUtil.getNativePhoneNumber(context);
			String upgradeVersionName = DownloadUtil.getVersionName(context);
			String upgradeDatetime = CommonTimeUtil.getCurrentDateTime();
			
			ContentValues upgradeContentValues = new ContentValues();
			upgradeContentValues.put("uuid", uuid);
			upgradeContentValues.put("location", location);
			upgradeContentValues.put("msisdn", msisdn);
			upgradeContentValues.put("upgradeversionname", upgradeVersionName);
			// The running version code is written to the upgradebackversioncode column.
			upgradeContentValues.put("upgradebackversioncode", currentVersionCode);
			upgradeContentValues.put("upgradedatetime", upgradeDatetime);
			UpgradeDao.insert(context, upgradeContentValues);
		}
	}
	
	private static void hasNotDataProcess(Context context){
		// Clearing before the insert leaves a single constants row with the current code, which
		// the next processVersionData call reads.
		CommonConstantsDao.deleteAll(context);
		
		int versionCode = DownloadUtil.getVersionCode(context);
		ContentValues commonConstantsContentValues = new ContentValues();
		commonConstantsContentValues.put("compareversioncode", versionCode);
		CommonConstantsDao.insert(context, commonConstantsContentValues);

		// The install table also keeps only one row, describing this install.
		InstallDao.deleteAll(context);
		String uuid = CommonUtil.getUUID(context);
		String location = CommonUtil.getLocation(context);
		String msisdn = CommonSIMCardUtil.getNativePhoneNumber(context);
		String installVersionName = DownloadUtil.getVersionName(context);
		String installDatetime = CommonTimeUtil.getCurrentDateTime();
		ContentValues installContentValues = new ContentValues();
		installContentValues.put("uuid", uuid);
		installContentValues.put("location", location);
		installContentValues.put("msisdn", msisdn);
		installContentValues.put("installversionname", installVersionName);
		installContentValues.put("installversioncode", versionCode);
		installContentValues.put("installdatetime", installDatetime);
		InstallDao.insert(context, installContentValues);
	}
	
}
