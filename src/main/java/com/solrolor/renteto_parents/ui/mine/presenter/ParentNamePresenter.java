/*
 * Updates the parent's real name. It validates the input and sends the edit to the API. On a
 * response whose status is true, it writes the new name into the session's parent and persists it
 * through the DAO before the view is notified. The local update runs in doOnNext, ahead of the
 * composed schedulers, so the database write happens before MessageCallback receives the result.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.rx.RxSchedulers;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ToastView;

import rx.Subscription;
import rx.functions.Action1;

public class ParentNamePresenter extends BasePresenter<ToastView> {
    public void updateName(final String name) {
        // Spaces are removed before the empty check, so "   " counts as empty. replaceAll is
        // called on name, so name must not be null.
        if (TextUtils.isEmpty(name.replaceAll(" ", ""))) {
            getView().showToastResId(R.string.toast_empty_real_name);
        } else if (name.equals(UserSession.getName())) {
            getView().showToastResId(R.string.toast_nothing_changed);
        } else {
            getView().showLoading();
            Subscription save = ParentApi.editParent(
                    new EditParentParams.Builder()
                            .parentId(UserSession.getId())
                            .phone(UserSession.getPhone())
                            .name(name)
                            .build()
            )
                    .doOnNext(new Action1<EditParentResponse>() {
                        @Override
                        public void call(EditParentResponse editParentResponse) {
                            updateLocalName(editParentResponse);
                        }

                        private void updateLocalName(EditParentResponse response) {
                            // Only a response whose status is true changes local data. Otherwise
                            // both the session and the database keep the old name.
                            if (response.status) {
                                UserSession.getParent().setName(name);
                                // Persists the same parent object that the session holds, so
                                // memory and storage agree after this call.
                                DaoSessionHelper.getDaoSession().getParentDao().update(UserSession.getParent());
                            }
                        }
                    })
                    .compose(RxSchedulers.<EditParentResponse>applySchedulers())
                    .subscribe(new MessageCallback<EditParentResponse>() {
                        @Override
                        public void onSuccess(EditParentResponse response) {
                            getView().showToastResId(R.string.toast_modify_success);
                            getView().hideLoading();
                        }
                    });
            addSubscription(save);
        }
    }
}
