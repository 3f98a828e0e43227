/*
 * Passes ring queries and inserts straight to RingDao with the same Context, adding no checks or
 * conversion of its own.
 */
package com.dalrono.common.ring.manager;

import android.content.Context;

import com.dalrono.common.ring.dao.RingDao;
import com.dalrono.common.ring.domain.RingDomain;

import java.util.List;

/**
 * <p>Title:铃声业务管理</p>
 * <p>Description:本类封装了针对铃声数据的基本操作</p>
 *
 */
public class RingManager {

	/**
	 * 
	 * <p>查询铃声列表</p>
	 * @param context
	 * @return List<RingDomain>
	 */
	public static List<RingDomain> queryAll(Context context){
		
		return RingDao.queryAll(context);
	}
	
	/**
	 * 
	 * <p>保存单个铃声domain对象到数据库</p>
	 * @param context
	 * @param domain
	 */
	public static void insert(Context context,RingDomain domain){
		
		// How a null or duplicate domain is handled rests wholly with RingDao.insert.
		RingDao.insert(context, domain);
	}
}
