/*
 * Checks whether a bank card number is supported and adds a card for the current user through the
 * parent API, reporting loading, errors and messages to a ProfileView. validateCardNumber moves
 * validateState from UnValidate to Supported on success, or to UnSupported on a server error.
 * Further checks are refused until resetValidation, or a failed request, puts the state back to
 * UnValidate. isSupported reads the resulting state.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddBankCardParams;
import com.renteto.parents.api.params.ValidateBankCardParams;
import com.renteto.parents.api.response.AddBankCardResponse;
import com.renteto.parents.api.response.ValidateBankCardResponse;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ProfileView;
import com.solrolor.renteto_parents.utils.ValidationUtils;

/**
 * 银行账号Presenter
 */
public class BankCardPresenter extends BasePresenter<ProfileView> {

    /**
     * UnValidate allows a new check, Supported is set only by a successful check, and UnSupported
     * is set by a server error.
     */
    enum CardValidateState {
        UnValidate,
        UnSupported,
        Supported
    }

    /**
     * A number equal to this one is not sent again, even after resetValidation(), unless its
     * request failed.
     */
    private String lastNumber = null;

    private CardValidateState validateState = CardValidateState.UnValidate;


    /**
     * 重新开始验证
     */
    public void resetValidation() {
        this.validateState = CardValidateState.UnValidate;
    }


    /**
     * 验证银行账户是否支持
     */
    public void validateCardNumber(final String cardNumber) {

        // A request goes out only for a non-empty number of exactly 16 or 19 characters that
        // differs from the last one sent, and only in the UnValidate state. For example, a
        // 17-character number, or a second call while Supported, returns without a request.
        if (TextUtils.isEmpty(cardNumber)
                || (cardNumber.length() != 16 && cardNumber.length() != 19)
                || cardNumber.equals(lastNumber)
                || validateState != CardValidateState.UnValidate) {
            return;
        }

        getView().showLoading();

        this.validateState = CardValidateState.UnValidate;
        // Set before the request is sent, so a second call with the same number while the first is
        // pending returns at the guard.
        this.lastNumber = cardNumber;

        addSubscription(ParentApi.validateBankCard(new ValidateBankCardParams.Builder().number(cardNumber).build())
                .subscribe(new MessageCallback<ValidateBankCardResponse>() {

                    @Override
                    public void onSuccess(ValidateBankCardResponse response) {
                        validateState = CardValidateState.Supported;


                        getView().showLoading();
                        getView().showError(response.result);

                    }

                    @Override
                    public void onFailure(String msg) {
                        // Network failure returns to UnValidate so a number can be checked again.
                        validateState = CardValidateState.UnValidate;
                        lastNumber = null;
                        getView().dismissLoading();
                    }

                    @Override
                    public void onServerError(String code, String msg) {

                        // Any server error counts as unsupported. The message shown is a format
                        // message when the check digit fails; otherwise it is the server's
                        // message, or a generic not-supported message when the server sent none.
                        validateState = CardValidateState.UnSupported;

                        if (!ValidationUtils.isValidCheckDigit(cardNumber)) {
                            msg = "银行卡格式不正确";
                        } else if (TextUtils.isEmpty(msg)) {
                            msg = "暂不支持此银行卡";
                        }
                        getView().showError(msg);
                    }

                    @Override
                    public void onException() {
                        // As in onFailure, an exception allows a retry with a different number.
                        validateState = CardValidateState.UnValidate;
                    }
                })
        );
    }

    /**
     * 添加银行卡
     */
    public void addBankCard(String cardName, String cardNumber, String payPassword) {
        // Sends the card name, number and pay password together with the session user id. A
        // success only hides the loading state, and server errors get an empty handler.
        getView().showLoading();
        addSubscription(ParentApi.addBankCard(new AddBankCardParams.Builder()
                .parentId(UserSession.getId())
                .cardName(cardName)
                .cardNumber(cardNumber)
                .payPassword(payPassword)
                .build())
                .subscribe(new MessageCallback<AddBankCardResponse>() {

                    @Override
                    public void onSuccess(AddBankCardResponse response) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onCodeError(String code, AddBankCardResponse response) {

                        if (response.result != null && !TextUtils.isEmpty(response.result.msg)) {
                            getView().showMessage(response.result.msg);
                        } else {
                            getView().showMessage(response.code_user_msg);
                        }
                    }

                    @Override
                    public void onServerError(String code, String msg) {
                    }

                }));
    }

    /**
     * True only after a successful validation, and stays true until resetValidation is called.
     */
    public boolean isSupported() {
        return validateState == CardValidateState.Supported;

    }
}
