/*
 * Caches each user's nick, avatar and message in the SQLite table taste_user inside taset.db. The
 * constructor opens the database at once, which runs onCreate on first use. That handle is then
 * shared by execSql, queryUser and saveUser.
 */
package com.valneria.tasteofhome.comment.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDbHelper extends SQLiteOpenHelper {

    public SQLiteDatabase database;

    public UserDbHelper(Context context) {
        super(context, "taset.db", null, 1);
        database = this.getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + "taste_user" + " (_id integer primary key autoincrement, userID, nick text, avatar text,msg text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops the table and recreates it empty, so cached rows are lost on
        // upgrade.
        if (newVersion > oldVersion) {
            db.execSQL("drop table if exists " + "taste_user");
            onCreate(db);
        }
    }

    /**
     * Returns false and prints the stack trace when SQLite rejects the statement. Passing null for
     * bindArgs selects the overload without arguments.
     */
    public boolean execSql(String sql, Object[] bindArgs) {
        boolean flag = false;
        try {
            if (bindArgs == null) {
                database.execSQL(sql);
            } else {
                database.execSQL(sql, bindArgs);
            }
            flag = true;
        } catch (SQLException e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * @param key userID
     * @return 依次为头像、昵称、消息
     */
    public String[] queryUser(String key) {
        // Column indexes follow the create statement: _id 0, userID 1, nick 2, avatar 3, msg 4.
        // The array therefore holds avatar, nick, message, and all three stay null when no row
        // matches.
        String[] values = new String[3];
        Cursor cursor = database.rawQuery("select * from taste_user where userID = ?", new String[]{key});
        if (cursor.moveToNext()) {
            values[0] = cursor.getString(3);
            values[1] = cursor.getString(2);
            values[2] = cursor.getString(4);
        }
        cursor.close();
        return values;
    }

    public void saveUser(String key, String nick, String avatar, String msg) {
        Cursor cursor = database.rawQuery("select * from taste_user where userID = ?", new String[]{key});
        // A lookup decides between insert and update. This keeps one row per userID only while
        // rows are written through this method, because the table has no unique constraint on
        // userID.
        if (cursor.getCount() == 0) {
            execSql("insert into taste_user(userID,nick,avatar,msg) values(?,?,?,?)",
                    new String[]{key, nick, avatar, msg});
        } else {
            execSql("update taste_user set userID=?,nick=?,avatar=?,msg=? where userID=?",
                    new String[]{key, nick, avatar, msg, key});
        }
        cursor.close();
    }

}
