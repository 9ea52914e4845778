/*
 * Titled contract for a bank-card screen that shows the card list, a balance passed as a string,
 * and free-form messages.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.BankCardsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

public interface BankCardView extends TitledView {

    void showBankCards(List<BankCardsResponse.Result.BankCard> bankCards);

    void showBalance(String balance);

    void showMessage(String message);

}
