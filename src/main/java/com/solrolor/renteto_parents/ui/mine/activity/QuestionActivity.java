/*
 * Displays one fixed web page inside a bound WebView. The activity supplies only its layout and an
 * empty presenter typed to TitledView, and initViews loads the page as soon as the views are
 * bound.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.webkit.WebView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

public class QuestionActivity
        extends BaseMvpActivity
        implements TitledView {

    @Bind(R.id.questionsPage)
    WebView questionsPage;

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView> newPresenter() {
        return new com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView>() {};
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override protected void initViews() {
        // The address is a constant, so every visit opens the same page.
        questionsPage.loadUrl("http://m.parents-app.example/Articles/detail/id:e02d8de2770a8e4c484ac99ba57eade3");
    }
}
