package com.renteto.parents.api.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TOKEN".
 */
public class TokenDao extends AbstractDao<Token, Void> {

    public static final String TABLENAME = "TOKEN";

    /**
     * Properties of entity Token.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Token_key = new Property(0, String.class, "token_key", false, "TOKEN_KEY");
        public final static Property Token_val = new Property(1, String.class, "token_val", false, "TOKEN_VAL");
    }


    public TokenDao(DaoConfig config) {
        super(config);
    }

    public TokenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TOKEN\" (" + //
                "\"TOKEN_KEY\" TEXT," + // 0: token_key
                "\"TOKEN_VAL\" TEXT);"); // 1: token_val
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TOKEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Token entity) {
        stmt.clearBindings();

        String token_key = entity.getToken_key();
        if (token_key != null) {
            stmt.bindString(1, token_key);
        }

        String token_val = entity.getToken_val();
        if (token_val != null) {
            stmt.bindString(2, token_val);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Token entity) {
        stmt.clearBindings();

        String token_key = entity.getToken_key();
        if (token_key != null) {
            stmt.bindString(1, token_key);
        }

        String token_val = entity.getToken_val();
        if (token_val != null) {
            stmt.bindString(2, token_val);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Token readEntity(Cursor cursor, int offset) {
        Token entity = new Token( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // token_key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // token_val
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Token entity, int offset) {
        entity.setToken_key(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToken_val(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Void updateKeyAfterInsert(Token entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(Token entity) {
        return null;
    }

    @Override
    public boolean hasKey(Token entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
