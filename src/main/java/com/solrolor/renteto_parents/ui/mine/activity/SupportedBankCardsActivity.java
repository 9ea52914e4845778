/*
 * Lists the bank cards that are supported, loaded through SupportedBankCardsPresenter. initViews
 * asks for the cards once, and again whenever the empty page requests a refresh. The presenter
 * reports back through the SupportedBankListView callbacks. A successful load shows the data frame
 * and hides the empty page, while showError and showLoading do the opposite. After any of these
 * three calls, exactly one of the two views is visible.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.renteto.parents.api.response.SupportedBankCardResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.SupportedBankCardAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.SupportedBankCardsPresenter;
import com.solrolor.renteto_parents.ui.mine.view.SupportedBankListView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

import java.util.List;

public class SupportedBankCardsActivity
        extends BaseMvpActivity
        implements SupportedBankListView {

    @Bind(R.id.supportedBankCards)
    ListView supportedBankCards;
    @Bind(R.id.dataFrame)
    LinearLayout dataFrame;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    private SupportedBankCardAdapter bankCardAdapter;

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SupportedBankCardsActivity.class));
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_supported_bank_cards;
    }

    protected SupportedBankCardsPresenter newPresenter() {
        return new SupportedBankCardsPresenter();
    }

    @Override protected void initViews() {
        // Refresh requests from the empty page go through the same presenter call as the first
        // load.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override public void onRefresh() {
                ((SupportedBankCardsPresenter) presenter).loadBankCards();
            }
        });
        ((SupportedBankCardsPresenter) presenter).loadBankCards();
    }

    @Override
    public void showSupportedBankCards(List<SupportedBankCardResponse.Result.SupportedBankCard> supportedBankCards) {
        dataFrame.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The adapter is created on the first result and bound to the list. Later results go to
        // setData on that same adapter, so repeated refreshes keep a single adapter.
        if (bankCardAdapter == null) {
            bankCardAdapter = new SupportedBankCardAdapter(supportedBankCards);
            // The this prefix is needed because the parameter has the same name as the list view
            // field.
            this.supportedBankCards.setAdapter(bankCardAdapter);
        } else {
            bankCardAdapter.setData(supportedBankCards);
        }
    }

    @Override public void showError() {
        dataFrame.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override public void showEmptyData() {
    }

    @Override public void showLoading() {
        dataFrame.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override public void showNetworkError() {

    }
}
