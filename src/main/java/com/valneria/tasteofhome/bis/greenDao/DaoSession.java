/*
 * Builds a SeasonDao for one session from the master's config map, applying the requested identity
 * scope to a cloned SeasonDao config, and registers that DAO under the Season entity class.
 */
package com.valneria.tasteofhome.bis.greenDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig seasonDaoConfig;

    private final SeasonDao seasonDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A map without a SeasonDao entry yields null here and a NullPointerException.
        seasonDaoConfig = daoConfigMap.get(SeasonDao.class).clone();
        seasonDaoConfig.initIdentityScope(type);

        seasonDao = new SeasonDao(seasonDaoConfig, this);

        registerDao(Season.class, seasonDao);
    }

    public SeasonDao getSeasonDao() {
        return seasonDao;
    }

}
