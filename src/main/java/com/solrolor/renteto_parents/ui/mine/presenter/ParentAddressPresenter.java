/*
 * Sends a new address for the current parent to ParentApi.editParent. When the response has status
 * true, the address is written into the session's parent object and that object is saved through
 * the parent DAO. The save happens in doOnNext, which comes before
 * compose(RxSchedulers.applySchedulers()) in the chain. It therefore runs on each response before
 * MessageCallback's onSuccess shows the toast.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.rx.RxSchedulers;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.RefreshView;

import rx.functions.Action1;

public class ParentAddressPresenter extends BasePresenter<RefreshView> {

    /**
     * The address most recently sent. The doOnNext step saves the value of its own call.
     */
    private String address;

    public void updateAddress(final String address) {
        // The field is written before the request starts, so it holds the new address even if the
        // request then fails.
        this.address = address;
        getView().showProgressDialog(R.string.toast_uploading);
        // The phone comes from the session, not from the caller, and is sent along with the
        // address.
        addSubscription(ParentApi.editParent(new EditParentParams.Builder()
                .parentId(UserSession.getId())
                .phone(UserSession.getPhone())
                .address(address)
                .build())
                .doOnNext(new Action1<EditParentResponse>() {
                    @Override
                    public void call(EditParentResponse response) {
                        // Persist the new address locally once the server accepted it
                        if (response.status) {
                            UserSession.getParent().setAddress(address);
                            // The session object is changed first, and that same instance is
                            // passed to update, so memory and the stored row carry the same
                            // address.
                            DaoSessionHelper.getDaoSession().getParentDao().update(UserSession.getParent());
                        }
                    }
                })
                .compose(RxSchedulers.<EditParentResponse>applySchedulers())
                .subscribe(new MessageCallback<EditParentResponse>() {
                    @Override
                    public void onSuccess(EditParentResponse response) {
                        getView().toast(R.string.toast_modify_success);
                        getView().hideLoading();
                    }
                }));
    }
}
