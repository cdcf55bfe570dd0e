/*
 * Maps Season objects to rows of the SEASON table, keyed by the text column GOODS_ID. The static
 * methods create and drop the table. bindValues writes an entity into a statement, and readKey and
 * readEntity read one back from a cursor, starting at a given column offset, in the column order
 * of the Properties ordinals.
 */
package com.valneria.tasteofhome.bis.greenDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "SEASON".
*/
public class SeasonDao extends AbstractDao<Season, String> {

    public static final String TABLENAME = "SEASON";

    /**
     * Properties of entity Season.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag tie this property to cursor column offset+0 and to
         * bind index 1.
         */
        public final static Property goodsId = new Property(0, String.class, "goodsID", true, "GOODS_ID");
        public final static Property goodsTitle = new Property(1, String.class, "goodsTitle", false, "GOODS_TITLE");
    }


    public SeasonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GOODS_ID is declared NOT NULL, so inserting a Season whose goodsID is null fails in the
        // database.
        db.execSQL("CREATE TABLE " + constraint + "\"SEASON\" (" + //
                "\"GOODS_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: goodsId
                "\"GOODS_TITLE\" TEXT);"); // 1: goodsTitle
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEASON\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Season entity) {
        // Clears values left over from an earlier entity on a reused statement, so a null field
        // binds as NULL instead of keeping the old value.
        stmt.clearBindings();
 
        String goodsID = entity.getGoodsID();
        if (goodsID != null) {
            stmt.bindString(1, goodsID);
        }
 
        String goodsTitle = entity.getGoodsTitle();
        if (goodsTitle != null) {
            stmt.bindString(2, goodsTitle);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Season readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 2, goodsID is
        // read from column 2 and goodsTitle from column 3.
        Season entity = new Season( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // goodsId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // goodsTitle
        );
        return entity;
    }
    
    @Override
    protected String updateKeyAfterInsert(Season entity, long rowId) {
        // The key is the goodsID text rather than the SQLite rowId, so rowId is ignored.
        return entity.getGoodsID();
    }
    
    @Override
    public String getKey(Season entity) {
        if(entity != null) {
            return entity.getGoodsID();
        } else {
            return null;
        }
    }
    
    @Override
    public void readEntity(Cursor cursor, Season entity, int offset) {
        entity.setGoodsID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGoodsTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
