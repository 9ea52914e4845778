package com.renteto.parents.api.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PARENT".
 */
public class ParentDao extends AbstractDao<Parent, String> {

    public static final String TABLENAME = "PARENT";

    /**
     * Properties of entity Parent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Sex = new Property(5, String.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Industry = new Property(8, String.class, "industry", false, "INDUSTRY");
        public final static Property Password_state = new Property(9, String.class, "password_state", false, "PASSWORD_STATE");
        public final static Property Pay_password_state = new Property(10, String.class, "pay_password_state", false, "PAY_PASSWORD_STATE");
        public final static Property Qq_openid = new Property(11, String.class, "qq_openid", false, "QQ_OPENID");
        public final static Property Weixin_openid = new Property(12, String.class, "weixin_openid", false, "WEIXIN_OPENID");
    }


    public ParentDao(DaoConfig config) {
        super(config);
    }

    public ParentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PARENT\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"USERNAME\" TEXT," + // 1: username
                "\"NAME\" TEXT," + // 2: name
                "\"AVATAR\" TEXT," + // 3: avatar
                "\"PHONE\" TEXT," + // 4: phone
                "\"SEX\" TEXT," + // 5: sex
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"ADDRESS\" TEXT," + // 7: address
                "\"INDUSTRY\" TEXT," + // 8: industry
                "\"PASSWORD_STATE\" TEXT," + // 9: password_state
                "\"PAY_PASSWORD_STATE\" TEXT," + // 10: pay_password_state
                "\"QQ_OPENID\" TEXT," + // 11: qq_openid
                "\"WEIXIN_OPENID\" TEXT);"); // 12: weixin_openid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Parent entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String industry = entity.getIndustry();
        if (industry != null) {
            stmt.bindString(9, industry);
        }

        String password_state = entity.getPassword_state();
        if (password_state != null) {
            stmt.bindString(10, password_state);
        }

        String pay_password_state = entity.getPay_password_state();
        if (pay_password_state != null) {
            stmt.bindString(11, pay_password_state);
        }

        String qq_openid = entity.getQq_openid();
        if (qq_openid != null) {
            stmt.bindString(12, qq_openid);
        }

        String weixin_openid = entity.getWeixin_openid();
        if (weixin_openid != null) {
            stmt.bindString(13, weixin_openid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Parent entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(4, avatar);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(6, sex);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String industry = entity.getIndustry();
        if (industry != null) {
            stmt.bindString(9, industry);
        }

        String password_state = entity.getPassword_state();
        if (password_state != null) {
            stmt.bindString(10, password_state);
        }

        String pay_password_state = entity.getPay_password_state();
        if (pay_password_state != null) {
            stmt.bindString(11, pay_password_state);
        }

        String qq_openid = entity.getQq_openid();
        if (qq_openid != null) {
            stmt.bindString(12, qq_openid);
        }

        String weixin_openid = entity.getWeixin_openid();
        if (weixin_openid != null) {
            stmt.bindString(13, weixin_openid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Parent readEntity(Cursor cursor, int offset) {
        Parent entity = new Parent( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // industry
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // password_state
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pay_password_state
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // qq_openid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // weixin_openid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Parent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIndustry(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPassword_state(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPay_password_state(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQq_openid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setWeixin_openid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }

    @Override
    protected final String updateKeyAfterInsert(Parent entity, long rowId) {
        return entity.getId();
    }

    @Override
    public String getKey(Parent entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Parent entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
