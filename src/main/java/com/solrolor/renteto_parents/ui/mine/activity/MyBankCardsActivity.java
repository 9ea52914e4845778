/*
 * Shows a list of bank cards that leads to card details, to adding a card, or to setting a payment
 * password first. initViews wires the list, the toolbar button and the empty-page refresh, then
 * asks the BankCardsPresenter to load cards. The presenter answers through the BankCardListView
 * callbacks, which switch visibility between the list and the empty page. The adapter is created
 * on the first successful load and reused after that, and the loaded flag gates the add-card
 * button until a load has finished.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.api.response.BankCardsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.BankCardAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.BankCardsPresenter;
import com.solrolor.renteto_parents.ui.mine.view.BankCardListView;
import com.solrolor.renteto_parents.utils.DialogHelper;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.List;

import rx.functions.Action1;

public class MyBankCardsActivity extends BaseMvpActivity implements BankCardListView {

    /**
     * Created by the first showBankCards call and null until then, which getFirstCardName and the
     * error and loading paths check for.
     */
    private BankCardAdapter adapter;

    @Bind(R.id.bankCards)
    ListView bankCards;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    /**
     * True once showBankCards or showError has run, and false again after showLoading; while it is
     * false the toolbar add button does nothing.
     */
    private boolean loaded = false;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected buildPresenter, which a subclass can override; other methods
        // cast the presenter field back to BankCardsPresenter.
        return buildPresenter();
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,MyBankCardsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bank_cards;
    }

    protected BankCardsPresenter buildPresenter() {
        return new BankCardsPresenter();
    }

    @Override
    protected void initViews() {
        bankCards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list only gets an adapter in showBankCards, so a tapped item means adapter
                // is already set here.
                BankCardDetailActivity.start(getActivity(),adapter.getItem(position));
            }
        });

        // The toolbar is cast to ToolbarWrapper to reach its right image button. Clicks before a
        // load finishes are ignored, and a user without a payment password is sent to set one
        // instead of adding a card.
        addSubscription(RxView.clicks(((ToolbarWrapper) toolbar).getRightImageButton()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if(loaded){
                    if(UserSession.isPayPasswordSet()){
                        // Passes the first listed card's name, or null when no cards are shown.
                        AddBankCardStep1Activity.startForLastOwner(getActivity(),getFirstCardName());
                    }else{
                        showSetPayPasswordPrompt();
                    }
                }
            }
        }));
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Retrying from the empty page shows progress and then runs the same load as
                // initViews.
                showProgress();
                ((BankCardsPresenter) presenter).loadBankCards();
            }
        });

        ((BankCardsPresenter) presenter).loadBankCards();
    }

    /**
     * Returns null both when no adapter exists yet and when it holds zero cards; otherwise returns
     * the card_name of item 0.
     */
    private String getFirstCardName() {
        if(adapter == null||adapter.getCount()==0){
            return null;
        }
        return adapter.getItem(0).card_name;
    }

    /**
     * Only onConfirm is overridden: it dismisses the dialog and opens ModifyPayPwdActivity with
     * the session's phone and the value 4.
     */
    private void showSetPayPasswordPrompt() {
        DialogHelper.showSettingPayPasswordDialog(getActivity(), new SimpleTipDialog.AbstractDismissListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                dialog.dismiss();
                ModifyPayPwdActivity.start(getActivity(), UserSession.getPhone(), 4);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either of two request/result code pairs triggers a presenter refresh; any other result,
        // including a cancelled one, leaves the list as it is.
        if(requestCode==50&&resultCode==51){
            ((BankCardsPresenter) presenter).refresh();
        }else if(requestCode==52&&resultCode==53){
            ((BankCardsPresenter) presenter).refresh();
        }
    }

    @Override
    public void showEmptyData() {
    }

    @Override
    public void showBankCards(List<BankCardsResponse.Result.BankCard> list) {
        // The list is shown even when the given list is empty, because no size check happens here.
        emptyPage.setVisibility(View.GONE);
        bankCards.setVisibility(View.VISIBLE);
        // The first result creates the adapter and attaches it; later results replace its contents
        // in place on the same adapter instance.
        if(adapter==null){
            adapter = new BankCardAdapter(list);
            bankCards.setAdapter(adapter);
        }else{
            adapter.updateBankCards(list);
        }
        loaded = true;
    }

    @Override
    public void showError() {
        // Clears any cards the adapter still holds by passing null. loaded becomes true, so the
        // add button keeps working after a failed load.
        emptyPage.setVisibility(View.VISIBLE);
        bankCards.setVisibility(View.GONE);
        emptyPage.showEmpty();
        loaded = true;
        if(adapter!=null){
            adapter.updateBankCards(null);
        }
    }

    @Override
    public void showLoading() {
        // Same visibility switch as showError, but loaded becomes false, so the add button is
        // ignored until the next result arrives.
        emptyPage.setVisibility(View.VISIBLE);
        bankCards.setVisibility(View.GONE);
        emptyPage.showError();
        loaded = false;
        if(adapter!=null){
            adapter.updateBankCards(null);
        }
    }

    @Override
    public void showNetworkError() {
    }
}
