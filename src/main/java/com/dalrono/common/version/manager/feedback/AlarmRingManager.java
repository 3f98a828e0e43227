/*
 * Hands an alarm record to AlarmRingDao for insertion and adds no logic of its own.
 */
package com.dalrono.common.version.manager.feedback;

import android.content.Context;

import com.dalrono.common.version.dao.AlarmRingDao;
import com.dalrono.common.version.domain.AlarmRingDomain;

public class AlarmRingManager {

	public static void insert(Context context,AlarmRingDomain alarmRing){
		AlarmRingDao.insert(context, alarmRing);
	}
	
}
