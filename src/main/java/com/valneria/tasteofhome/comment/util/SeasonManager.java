/*
 * Gives access to the Season table of the greenDAO database tasteofhome-db. getInstance must be
 * called once before the static query, insert and delete methods, because only the private
 * constructor fills the static seasonDao they use. The same instance and DAO then serve the whole
 * process.
 */
package com.valneria.tasteofhome.comment.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.valneria.tasteofhome.bis.greenDao.DaoMaster;
import com.valneria.tasteofhome.bis.greenDao.DaoSession;
import com.valneria.tasteofhome.bis.greenDao.Season;
import com.valneria.tasteofhome.bis.greenDao.SeasonDao;

import de.greenrobot.dao.query.QueryBuilder;

public class SeasonManager {
    private static SeasonManager instance;
    private static SeasonDao seasonDao;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static SQLiteDatabase db;

    /**
     * 获取SeasonManager实例
     */
    public static SeasonManager getInstance(Context context) {
        if (instance == null) {
            instance = new SeasonManager(context);
            // SQL and value logging for query builders is turned off globally when the first
            // instance is made.
            QueryBuilder.LOG_SQL = false;
            QueryBuilder.LOG_VALUES = false;
        }
        return instance;
    }

    private SeasonManager(Context context) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, "tasteofhome-db", null);
        db = devOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        seasonDao = daoSession.getSeasonDao();
    }

    /**
     * get season from database
     *
     * @param goodsId 商品ID
     */
    public static Season getSeason(String goodsId) {
        // Returns the single row with this goods id, or null when there is none.
        return seasonDao.queryBuilder().where(SeasonDao.Properties.goodsId.eq(goodsId)).unique();
    }

    /**
     * insert Season to database
     */
    public static void insertSeason(Season season) {
        try {
            seasonDao.insert(season);
            LogUtils.logError("Inserted new note, ID: " + season.getGoodsID());
        } catch (Exception e) {
            e.printStackTrace();
            // A failed insert, such as one whose key is already stored, is retried as
            // insertOrReplace, so the existing row is overwritten.
            try {
                seasonDao.insertOrReplace(season);
                LogUtils.logDebug("insert error, replaced existing");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * delete season from database
     *
     * @param goodsId 商品ID
     */
    public static void delete(String goodsId) {
        try {
            seasonDao.deleteByKey(goodsId);
            LogUtils.logError("Deleted note, ID: " + goodsId);
        } catch (Exception e) {
            e.printStackTrace();
            seasonDao.deleteAll();
            LogUtils.logError("Deleted error, delete All");
        }
    }
}
