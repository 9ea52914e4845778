package com.renteto.parents.api.subscriber.action;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.ParentDao;
import com.renteto.parents.api.dao.TokenDao;
import com.renteto.parents.api.response.LoginResponse;

import rx.functions.Action1;

/**
 * 登录信息保存Action
 */

public class LoginSaver implements Action1 {

    @Override
    public void call(Object o) {
        handle((LoginResponse) o);
    }

    public void handle(LoginResponse response) {
        // Each table keeps exactly one row, the one the splash screen restores the session from.
        if (response.status && response.result != null) {
            ParentDao parentDao = DaoSessionHelper.getDaoSession().getParentDao();
            parentDao.deleteAll();
            parentDao.insert(response.result.parent);

            TokenDao tokenDao = DaoSessionHelper.getDaoSession().getTokenDao();
            tokenDao.deleteAll();
            tokenDao.insert(response.result.token_infos);
        }
    }
}
