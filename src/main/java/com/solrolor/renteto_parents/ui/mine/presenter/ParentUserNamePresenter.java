/*
 * Updates the parent's user name. It validates the input, sends the edit to the API, and on a
 * response whose status is true stores the new user name in the session's parent and persists it
 * through the DAO. As with the real-name flow, the local write runs in doOnNext before the
 * composed schedulers and the MessageCallback. The caller supplies the current user name to
 * compare against, rather than it being read from the session.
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
import com.solrolor.renteto_parents.ui.mine.view.DialogView;

import rx.Subscription;
import rx.functions.Action1;

public class ParentUserNamePresenter extends BasePresenter<DialogView> {


    public void updateUserName(final String userName, final String currentUserName) {
        // Removing spaces makes an input made only of spaces count as empty. userName must not be
        // null because replaceAll is called on it.
        if (TextUtils.isEmpty(userName.replaceAll(" ", ""))) {
            getView().showToastResId(R.string.toast_empty_user_name);
        } else if (userName.equals(currentUserName)) {
            getView().showToastResId(R.string.toast_nothing_changed);
        } else {
            getView().showLoading();
            Subscription save = ParentApi.editParent(
                    new EditParentParams.Builder()
                            .userName(userName)
                            .parentId(UserSession.getId())
                            .phone(UserSession.getPhone())
                            .build()
            )
                    .doOnNext(new Action1<EditParentResponse>() {
                        @Override
                        public void call(EditParentResponse editParentResponse) {
                            updateLocalUserName(editParentResponse);
                        }

                        private void updateLocalUserName(EditParentResponse response) {
                            // Local data changes only when the response status is true. Otherwise
                            // the session and the database keep the old user name.
                            if (response.status) {
                                UserSession.getParent().setUsername(userName);
                                DaoSessionHelper.getDaoSession().getParentDao().update(UserSession.getParent());
                            }
                        }
                    }).compose(RxSchedulers.<EditParentResponse>applySchedulers())
                    .subscribe(new MessageCallback<EditParentResponse>() {
                        @Override
                        public void onSuccess(EditParentResponse response) {
                            getView().showToastResId(R.string.toast_modify_success);
                            // The success toast is shown before loading is hidden. No other view
                            // change follows a successful save.
                            getView().hideLoading();
                        }
                    });
            addSubscription(save);
        }
    }
}
