package com.solrolor.renteto_parents.ui.mine.view;

import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

/**
 * Wallet contract: the balance and the bank-card count, and what follows a reload of each.
 */
public interface SettingsView extends TitledView {

    void showBalance(String balance);

    void checkBalanceLimit();

    void proceedWithdraw();

    void showBankCardCount(String count);

    void resetBankCards();

}
