/*
 * After a pay password change succeeds, marks the logged-in parent as having a pay password and
 * saves that to the database. This happens only when the action was built with state 4. Any other
 * state, or a failed response, changes nothing.
 */
package com.renteto.parents.api.subscriber.action;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.response.ModifyPayPwdResponse;
import com.renteto.parents.common.util.AppLogger;
import com.solrolor.renteto_parents.UserSession;

import rx.functions.Action1;

/**
 * 支付密码修改
 */

public class ModifyPayPwdAction implements Action1 {

    /**
     * Passed in at construction; only the value 4 triggers the local update.
     */
    int state;

    public ModifyPayPwdAction(int state) {
        this.state = state;
    }

    @Override
    public void call(Object o) {
        handle((ModifyPayPwdResponse) o);
    }

    public void handle(ModifyPayPwdResponse response) {
        if (response.status && state == 4) {
            updateLocalPayPasswordState();
            AppLogger.Printer.DEFAULT.log("OnModifyPayPwdAction", "Modify pay password state.");
        }
    }

    /**
     * 更新本地用户支付密码状态
     */
    private void updateLocalPayPasswordState() {
        // With no logged-in parent the update is skipped.
        if (UserSession.getParent() != null){
            // The string "1" is written into the session's parent object, and the DAO update then
            // persists it.
            UserSession.getParent().setPay_password_state("1");
            DaoSessionHelper.getDaoSession().getParentDao().update(UserSession.getParent());
        }
    }
}
