/*
 * Sends the current parent's two bank card edits to ParentApi.editBankCard and reports the outcome
 * on a PasswordView. One edit makes a card the default; the other unbinds it. Both identify the
 * card by bankCard.id, and the unbind also carries the pay password. The unbind's errors are shown
 * from onCodeError instead of the usual server error path.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditBankCardParams;
import com.renteto.parents.api.response.BankCardsResponse;
import com.renteto.parents.api.response.EditBankCardResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.PasswordView;

public class BankCardPresenter2 extends BasePresenter<PasswordView> {

    /**
     * buildToDefault selects the default-card edit on the shared builder. bankCard must not be
     * null, because its id is read after the dialog is already shown.
     */
    public void setDefaultCard(final BankCardsResponse.Result.BankCard bankCard) {
        getView().showProgressDialog();
        addSubscription(ParentApi.editBankCard(new EditBankCardParams.Builder()
                .parentId(UserSession.getId())
                .bankCardId(bankCard.id)
                .buildToDefault())
                .subscribe(new MessageCallback<EditBankCardResponse>() {
                    @Override
                    public void onSuccess(EditBankCardResponse response) {
                        getView().toast(R.string.toast_edit_bank_card_to_default_success);
                        getView().hideLoading();
                    }
                }));
    }


    /**
     * payPassword goes into payPwd, and buildToDelete turns the same builder into an unbind of
     * bankCard.id. No dialog is opened in this method before the request.
     */
    public void deleteCard(final BankCardsResponse.Result.BankCard bankCard, String payPassword) {
        addSubscription(ParentApi.editBankCard(new EditBankCardParams.Builder()
                .parentId(UserSession.getId())
                .payPwd(payPassword)
                .bankCardId(bankCard.id)
                .buildToDelete())
                .subscribe(new MessageCallback<EditBankCardResponse>() {
                    @Override
                    public void onSuccess(EditBankCardResponse response) {
                        getView().toast(R.string.toast_unbind_success);
                        getView().hideLoading();
                    }

                    // Errors are reported through onCodeError instead.
                    @Override
                    public void onServerError(String code, String msg) {

                    }

                    // A non-empty result.msg is shown as a toast as it stands. Otherwise the code
                    // and response.code_user_msg go to super.onServerError. Calling through super
                    // skips the empty override above, so the base class's server error handling
                    // still runs.
                    @Override
                    public void onCodeError(String code, final EditBankCardResponse response) {
                        if (response.result != null && !TextUtils.isEmpty(response.result.msg)) {
                            getView().toast(response.result.msg);
                        } else {
                            super.onServerError(code, response.code_user_msg);
                        }
                    }
                }));
    }

}
