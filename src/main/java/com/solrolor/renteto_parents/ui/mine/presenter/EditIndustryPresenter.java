/*
 * Saves a new industry for the logged-in parent. The request carries the session's phone and id
 * and the trade's name. A doOnNext step runs before the view sees the result: when the response
 * status is true, it updates the cached parent in UserSession and writes it to the database
 * through the Parent DAO. doOnNext sits ahead of compose(RxSchedulers.applySchedulers()) in the
 * chain, so the local write happens before those schedulers are applied.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.rx.RxSchedulers;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.result.Trade;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.LogoutView;

import rx.functions.Action1;

public class EditIndustryPresenter extends BasePresenter<LogoutView> {


    /**
     * trade is final because the anonymous Action1 reads its name.
     */
    public void updateIndustry(final Trade trade) {
        getView().showLoadingWithResId(R.string.toast_uploading);
        addSubscription(
                ParentApi.editParent(new EditParentParams.Builder()
                        .phone(UserSession.getPhone())
                        .parentId(UserSession.getId())
                        .industry(trade.getName())
                        .build())
                        .doOnNext(new Action1<EditParentResponse>() {
                            @Override
                            public void call(EditParentResponse response) {
                                // Only a true status changes local state; a false status leaves
                                // the session parent and the stored row untouched.
                                if (response.status) {
                                    UserSession.getParent().setIndustry(trade.getName());
                                    // The object just changed in the session is the one passed to
                                    // update, so memory and the database hold the same industry.
                                    // getParent() must return a non-null parent here.
                                    DaoSessionHelper.getDaoSession().getParentDao().update(UserSession.getParent());
                                }
                            }
                        })
                        .compose(RxSchedulers.<EditParentResponse>applySchedulers())
                        .subscribe(new MessageCallback<EditParentResponse>() {
                            // Only onSuccess is overridden, so failures fall to MessageCallback's
                            // default handling.
                            @Override
                            public void onSuccess(EditParentResponse response) {
                                getView().showToastResId(R.string.toast_modify_success);
                                getView().hideLoading();
                            }
                        })
        );
    }
}
