/*
 * Lets the user pick a trade from a fixed list and saves it as their industry. start opens the
 * screen for a result with request code 21, and initViews fills the list from TradeListFactory. A
 * tap sends the chosen Trade to EditIndustryPresenter.updateIndustry, and hideLoading reports
 * result code 22 back and closes the screen.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.Trade;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.TradeAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.EditIndustryPresenter;
import com.solrolor.renteto_parents.ui.mine.trades.TradeListFactory;
import com.solrolor.renteto_parents.ui.mine.view.LogoutView;

import java.util.List;

public class TradesActivity extends BaseMvpActivity implements LogoutView {

    @Bind(R.id.tradesList)
    ListView tradesList;
    /**
     * Kept as a field so the click listener maps a tapped position back to the same list the
     * adapter shows.
     */
    private List<Trade> trades;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    public static void start(Activity activity) {
        final Intent intent = new Intent(activity, TradesActivity.class);
        // The calling activity sees this screen's reply under request code 21 in its result
        // handling.
        activity.startActivityForResult(intent, 21);
    }

    protected EditIndustryPresenter createPresenter() {
        return new EditIndustryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trades;
    }

    @Override
    protected void initViews() {
        trades = TradeListFactory.loadTrades(getActivity());
        tradesList.setAdapter(new TradeAdapter(trades));
        tradesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((EditIndustryPresenter) presenter).updateIndustry(trades.get(position));
            }
        });
    }

    @Override
    public void hideLoading() {
        // Any call to hideLoading ends the screen with result code 22, so the caller receives 22
        // rather than RESULT_OK or RESULT_CANCELED.
        setResult(22);
        finish();
    }

}
