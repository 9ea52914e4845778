/*
 * Fetches the current parent's account balance and bank card count for the settings view, each
 * keyed by the id held in UserSession. Each request is registered through addSubscription, and its
 * outcome goes to the view as a balance string or "--", and as a card count or a reset. Callers
 * can chain a follow-up by passing update, so that the view checks the balance limit, or proceeds
 * to withdraw, only after fresh data has arrived.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.BankCardAmountParams;
import com.renteto.parents.api.params.ParentAccountParams;
import com.renteto.parents.api.response.BankCardAmountResponse;
import com.renteto.parents.api.response.ParentAccountResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.SettingsView;

/**
  *@描述：

  *帐户管理Presenter
  */

public class AccountPresenter extends BasePresenter<SettingsView> {

    public AccountPresenter() {
    }

    /**
     * 获取家长账户
     */
    public void loadAccount(final boolean showToast, final boolean update) {
        // showToast only governs the failure toast, and update only adds checkBalanceLimit after
        // a successful load. On failure or server error the balance reads "--".
        addSubscription(ParentApi.getParentAccount(new ParentAccountParams.Builder()
                .parentId(UserSession.getId()).build()).subscribe(new MessageCallback<ParentAccountResponse>() {

            @Override
            public void onSuccess(ParentAccountResponse parentAccountResponse) {
                // The balance is passed to the view exactly as it arrives in result.data.balances,
                // with no formatting done here.
                getView().showBalance(parentAccountResponse.result.data.balances);
                if (update) {
                    getView().checkBalanceLimit();
                }
            }

            @Override
            public void onFailure(String msg) {
                getView().showBalance("--");
                if (showToast) {
                    getView().showToast(R.string.toast_load_balance_fail);
                }
            }

            @Override
            public void onServerError(String errorCode, String errorMsg) {
                getView().showBalance("--");
                if (showToast) {
                    getView().showToast(R.string.toast_load_balance_fail);
                }
            }
        }));
    }

    /**
     * 获取银行信息
     */
    public void loadBankCard(final boolean update) {
        // Failure, server error and exception all end in resetBankCards. update only adds
        // proceedWithdraw after a success.
        addSubscription(ParentApi.getBankCardAmount(new BankCardAmountParams.Builder()
                .parentId(UserSession.getId()).build()).subscribe(new MessageCallback<BankCardAmountResponse>() {
            @Override
            public void onSuccess(BankCardAmountResponse bankCardAmountResponse) {
                getView().showBankCardCount(bankCardAmountResponse.result.parent_bank_number);
                if (update) {
                    // proceedWithdraw runs only after showBankCardCount, so the view continues
                    // with the count it has just received.
                    getView().proceedWithdraw();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                getView().resetBankCards();
            }

            @Override
            public void onServerError(String errorCode, String errorMsg) {
                getView().resetBankCards();
            }

            @Override
            public void onException() {
                // onException is overridden here but not in loadAccount, so an exception in this
                // request also leaves the card display reset.
                getView().resetBankCards();
            }
        }));
    }

}
