package com.valneria.tasteofhome.bis.greenDao;

import a.a.a.a.d;
import a.a.a.c_2;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public class DaoSession extends c_2 {

    private final a.a.a.b.a_2 seasonDaoConfig;

    private final SeasonDao seasonDao;

    public DaoSession(SQLiteDatabase db, d type, Map<Class<? extends a.a.a.a_2<?, ?>>, a.a.a.b.a_2>
            daoConfigMap) {
        super(db);

        // If the map has no SeasonDao entry, get returns null and the chained call throws
        // NullPointerException.
        seasonDaoConfig = daoConfigMap.get(SeasonDao.class).a();
        seasonDaoConfig.a(type);

        seasonDao = new SeasonDao(seasonDaoConfig, this);

        a(Season.class, seasonDao);
    }

    /**
     * Returns the one SeasonDao built for this session, the same instance on every call.
     */
    public SeasonDao getSeasonDao() {
        return seasonDao;
    }

}
