/*
 * Keeps wall posts in the local wall_table. insert formats one post into an INSERT statement.
 * queryAllWalls selects every row and passes the cursor to get, which builds the list and closes
 * the cursor. deleteAllWall clears the table. Each call fetches its database through
 * DBManager.createInstance(context) and holds no state between calls.
 */
package com.dalrono.android.maclock.alarm.dao;

import android.content.Context;
import android.database.Cursor;

import com.dalrono.android.maclock.alarm.domain.WallDomain;
import com.dalrono.common.dbhelp.DBManager;

import java.util.ArrayList;

public class WallDao {

    /**
     * A null wall is skipped without error, and nothing is written.
     */
    public static void insert(Context context, WallDomain wall) {
        if (wall != null) {
            String formatSql = "insert into wall_table(WALL_ID,UUID,USER_NAME,WALL_MESSAGE," +
                    "WALL_TIME,WALL_USER_FEEL,WALL_ZAN_NUM,WALL_BISHI_NUM,FLAG1) values(" +
                    "'%s','%s','%s','%s','%s','%s','%s','%s','%s')";
            // Every value sits inside a quoted literal, so each string field goes through escape;
            // wall_id is an int and needs none.
            String sql = String.format(formatSql, wall.getWall_id(), escape(wall.getUuid()), escape(wall.getName()),
                    escape(wall.getMessage()), escape(wall.getTime()), escape(wall.getFeeling()),
                    escape(wall.getZannum()), escape(wall.getBishinum()), escape(wall.getComentnum()));
            DBManager.createInstance(context).executeSql(sql);
        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escape(String value) {
        // String.valueOf turns a null field into the text null, which is then stored; a value like
        // it's becomes it''s.
        return String.valueOf(value).replace("'", "''");
    }

    public static ArrayList<WallDomain> queryAllWalls(Context context) {
        String sql = "select * from wall_table";
        Cursor c = DBManager.createInstance(context).query(sql);
        return get(c);
    }

    public static void deleteAllWall(Context context) {
        DBManager.createInstance(context).delete("wall_table", null, null);
    }

    /**
     * Reads columns 1 to 9 by position, so the table's column order must keep that layout. Column
     * 0 is not read; comentnum is kept in FLAG1 (column 9).
     */
    private static ArrayList<WallDomain> get(Cursor cursor) {
        ArrayList<WallDomain> list = new ArrayList<WallDomain>();

        while (cursor.moveToNext()) {
            WallDomain wall = new WallDomain();
            wall.setWall_id(cursor.getInt(1));
            wall.setUuid(cursor.getString(2));
            wall.setName(cursor.getString(3));
            wall.setMessage(cursor.getString(4));
            wall.setTime(cursor.getString(5));
            wall.setFeeling(cursor.getString(6));
            wall.setZannum(cursor.getString(7));
            wall.setBishinum(cursor.getString(8));
            wall.setComentnum(cursor.getString(9));// 评论数存在FLAG1
            list.add(wall);
        }

        // Because the cursor is closed here, callers get a detached list and never handle the
        // cursor themselves.
        cursor.close();

        return list;

    }
}
