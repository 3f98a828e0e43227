/*
 * Hands a feedback record to FeedbackDao for insertion and adds no logic of its own.
 */
package com.dalrono.common.version.manager.feedback;

import android.content.Context;

import com.dalrono.common.version.dao.FeedbackDao;
import com.dalrono.common.version.domain.FeedbackDomain;

public class FeedBackManager {

	public static void insert(Context context,FeedbackDomain feedback){
		FeedbackDao.insert(context, feedback);
	}
	
}
