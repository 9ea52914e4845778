/*
 * Status-aware contract that receives the list of supported bank cards, typed from the
 * supported-bank-card response's result.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.SupportedBankCardResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface SupportedBankListView extends StatusView {

    void showSupportedBankCards(List<SupportedBankCardResponse.Result.SupportedBankCard> bankCards);

}
