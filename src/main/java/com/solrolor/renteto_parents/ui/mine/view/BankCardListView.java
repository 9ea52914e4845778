/*
 * Status-aware contract that receives the bank cards to list, typed from the bank-cards response's
 * result.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.BankCardsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface BankCardListView extends StatusView {

    void showBankCards(List<BankCardsResponse.Result.BankCard> bankCards);

}
