/*
 * Saves changes to the signed-in parent's avatar, sex or birthday, and copies each accepted change
 * into the UserSession parent and the local database. The sex and birthday entry points skip the
 * request when the value is unchanged. Each entry point records which field is being saved and
 * calls saveParent, which snapshots that state and sends a request carrying the session phone and
 * id. The avatar is first decoded and Base64-encoded on a new thread. On success the view shows a
 * toast and clears its cache.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.rx.RxSchedulers;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ClearCacheView;
import com.solrolor.renteto_parents.utils.BitmapUtils;
import com.solrolor.renteto_parents.utils.DateUtils;
import com.solrolor.renteto_parents.widget.SexSelectorPopupWindow;

import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
  *@描述：

  *编辑家长信息Presenter
  */

public class EditParentPresenter extends BasePresenter<ClearCacheView> {

    /**
     * Which field the next save changes: 0 is avatar, 1 is sex and 3 is birthday. This field
     * and the two values below are captured when the request is sent, so they must describe that
     * save at that moment.
     */
    private int saveType;

    /**
     * Values from the last sex and birthday changes, read by saveParent when it snapshots the
     * save.
     */
    private String sexValue;
    private String birthdayValue;

    public EditParentPresenter() {

    }

    public void uploadAvatar(final String avatarPath) {
        // Decoding and encoding run on a new thread through subscribeOn. observeOn brings the
        // result back to the main thread, where saveAvatar ends up calling the view.
        addSubscription(Observable.just(avatarPath).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                // The function ignores its argument and reads avatarPath, which holds the same
                // value.
                Bitmap bitmap = BitmapFactory.decodeFile(avatarPath);
                return BitmapUtils.encodeBitmapToBase64(bitmap);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String bitmapBase64) {
                        saveAvatar(bitmapBase64);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The file could not be read or encoded, so nothing is uploaded.
                    }
                }));
    }

    private EditParentParams.Builder newParamsBuilder() {
        // Every save carries the session phone and parent id alongside the one changed field.
        return new EditParentParams.Builder().phone(UserSession.getPhone()).parentId(UserSession.getId());
    }

    private void saveAvatar(String bitmapBase64) {
        saveType = 0;
        saveParent(newParamsBuilder().avatar(bitmapBase64).build());
    }

    public void changeSex(SexSelectorPopupWindow.Sex sex) {

        // Male returns when the session sex is already 1, and Female when it is 2. Others always
        // returns, so it never sends a save.
        switch (sex) {
            case Male: {
                if (UserSession.getSex() == 1) return;
                break;
            }
            case Female: {
                if (UserSession.getSex() == 2) return;
                break;
            }
            case Others: {
                return;
            }
        }

        saveType = 1;
        // The sex code is sent as a string, and that same string is stored in the session parent
        // on success.
        sexValue = sex.getCode() + "";
        saveParent(newParamsBuilder().sex(sexValue).build());
    }

    public void changeBirthday(Date date) {
        // Formatted as year-month-day so it can be compared with the session birthday; an equal
        // value sends nothing, though birthdayValue is still updated.
        birthdayValue = DateUtils.formatDate(date, DateUtils.DateFormatPattern.yyyy_MM_dd);
        if (!birthdayValue.equals(UserSession.getBirthday())) {
            saveType = 3;
            saveParent(newParamsBuilder().birthday(birthdayValue).build());
        }
    }

    private void saveParent(EditParentParams params) {
        getView().showProgress(R.string.toast_uploading);
        // Copied into finals at send time, so a later changeSex or changeBirthday call cannot
        // change what this response applies.
        final int type = saveType;
        final String sex = sexValue;
        final String birthday = birthdayValue;
        addSubscription(ParentApi.editParent(params).doOnNext(new Action1<EditParentResponse>() {
            @Override
            public void call(EditParentResponse editParentResponse) {
                // Only a response with status true updates the session. The avatar takes result
                // from the response, while sex and birthday take the copied values. A type other
                // than 0, 1 or 3 changes no field but still writes the parent through the DAO.
                if (editParentResponse.status) {
                    switch (type) {
                        case 0: {
                            UserSession.getParent().setAvatar(editParentResponse.result);
                            break;
                        }
                        case 1: {
                            UserSession.getParent().setSex(sex);
                            break;
                        }
                        case 3: {
                            UserSession.getParent().setBirthday(birthday);
                            break;
                        }
                    }
                    DaoSessionHelper.getDaoSession().getParentDao().update(UserSession.getParent());
                }
            }
        }).compose(RxSchedulers.applySchedulers()).subscribe(new MessageCallback<EditParentResponse>() {
            @Override
            public void onSuccess(EditParentResponse editParentResponse) {
                getView().showToast(R.string.toast_modify_success);
                getView().clearCache();
            }
        }));
    }
}
