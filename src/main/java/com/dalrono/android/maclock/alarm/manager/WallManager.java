/*
 * Forwards each wall operation unchanged to WallDao, giving callers a single static entry point to
 * insert, list and clear the locally stored walls.
 */
package com.dalrono.android.maclock.alarm.manager;

import android.content.Context;

import com.dalrono.android.maclock.alarm.dao.WallDao;
import com.dalrono.android.maclock.alarm.domain.WallDomain;

import java.util.ArrayList;

public class WallManager {

    public static void insert(Context context, WallDomain wall) {
        WallDao.insert(context, wall);
    }

    public static ArrayList<WallDomain> queryAllWalls(Context context) {
        return WallDao.queryAllWalls(context);
    }

    public static void deleteAllWall(Context context) {
        WallDao.deleteAllWall(context);
    }

}
