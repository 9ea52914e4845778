/*
 * After a successful phone change, copies the new number onto the session's parent and saves it
 * through the parent DAO. A null or empty phone given at construction leaves the stored user
 * untouched even when the server reports success.
 */
package com.renteto.parents.api.subscriber.action;

import android.text.TextUtils;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.response.ModifyPhoneResponse;
import com.renteto.parents.common.util.AppLogger;
import com.solrolor.renteto_parents.UserSession;

import rx.functions.Action1;

/**
 * 手机号修改Action
 */

public class ModifyPhoneAction implements Action1 {

    private String phone;

    public ModifyPhoneAction(String phone) {
        this.phone = phone;
    }

    @Override
    public void call(Object o) {
        handle((ModifyPhoneResponse) o);
    }

    public void handle(ModifyPhoneResponse response) {
        if (response.status) {
            if (!TextUtils.isEmpty(phone)) {
                UserSession.getParent().setPhone(phone);
                // Updating the session's parent object alone would not persist; the DAO update
                // writes it to the database.
                DaoSessionHelper.getDaoSession().getParentDao().update(UserSession.getParent());
                AppLogger.Printer.DEFAULT.log("OnModifyPhoneAction", "User info update phone -> %s", phone);
            }
        }
    }
}
