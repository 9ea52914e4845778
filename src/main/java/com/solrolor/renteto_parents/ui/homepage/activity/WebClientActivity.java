/*
 * Displays either a web address or a string of HTML markup in a WebView, depending on the ISH5
 * extra. The toolbar title comes from the TITLE extra, or from the page itself when that extra is
 * empty. A progress bar tracks loading, and a main-frame load error swaps the WebView for
 * EmptyPageLayout's error view, whose refresh reloads the same content. These callbacks share the
 * pageLoaded flag: the error handler clears it so that reaching full progress does not hide the
 * error page, and refresh sets it again.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

public class WebClientActivity extends BaseMvpActivity implements TitledView {

    private String pageTitle;

    private String pageUrl;

    private boolean isH5 = true;

    private ProgressBar loadingBar;

    private WebView webView;

    private boolean pageLoaded = true;

    private EmptyPageLayout emptyPageLayout;

    /**
     * The two overloads without an isH5 parameter always set ISH5 to true, so WEB_PAGE_URL is
     * loaded as an address; only the Activity overload below can pass markup instead.
     */
    public static void start(Activity activity, String title, String url, boolean coverSiteTitle) {
        Intent intent = new Intent(activity, WebClientActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        intent.putExtra("COVER_SITE_TITLE", coverSiteTitle);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISH5", true);
        activity.startActivity(intent);
    }

    public static void start(Fragment fragment, String title, String url, boolean coverSiteTitle) {
        Intent intent = new Intent(fragment.getActivity(), WebClientActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        intent.putExtra("COVER_SITE_TITLE", coverSiteTitle);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISH5", true);
        fragment.startActivity(intent);
    }

    public static void start(Activity activity, String title, String url, boolean coverSiteTitle, boolean isH5) {
        Intent intent = new Intent(activity, WebClientActivity.class);
        intent.putExtra("WEB_PAGE_URL", url);
        intent.putExtra("COVER_SITE_TITLE", coverSiteTitle);
        intent.putExtra("TITLE", title);
        intent.putExtra("ISH5", isH5);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // A missing COVER_SITE_TITLE extra counts as false and selects activity_web_client.
        return getIntent().getBooleanExtra("COVER_SITE_TITLE", false) ?
                R.layout.activity_web_client_cover_site_title : R.layout.activity_web_client;
    }


    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }

    /**
     * Returns a presenter that adds nothing to the base one.
     */
    protected com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView> providePresenter() {
        return new com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView>() {
        };
    }

    @Override
    protected void initViews() {
        emptyPageLayout = (EmptyPageLayout) findViewById(R.id.emptyPage);
        webView = (WebView) findViewById(R.id.client);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        pageUrl = getIntent().getStringExtra("WEB_PAGE_URL");
        pageTitle = getIntent().getStringExtra("TITLE");
        isH5 = getIntent().getBooleanExtra("ISH5", true);
        // When ISH5 is false, the WEB_PAGE_URL extra is treated as the page's HTML text and loaded
        // with a null base URL.
        if (isH5) {
            webView.loadUrl(pageUrl);
        } else
            webView.loadDataWithBaseURL(null, pageUrl, "text/html", "utf-8", null);

        // An explicit title is set once here, and because onReceivedTitle checks pageTitle, the
        // page's own title never replaces it.
        if (!TextUtils.isEmpty(pageTitle)) {
            ((ToolbarWrapper) toolbar).setCenterTitle(pageTitle);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (toolbar != null && !TextUtils.isEmpty(title) && TextUtils.isEmpty(pageTitle)) {
                    ((ToolbarWrapper) toolbar).setCenterTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingBar.setProgress(newProgress);
                // Only full progress of 100 ends loading. Example: an error at 40 sets pageLoaded
                // false and the bar to 0; when progress later reaches 100, the bar hides but the
                // error page stays.
                if (newProgress > 99) {
                    if (pageLoaded && emptyPageLayout != null) {
                        emptyPageLayout.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is called only on API 23 and later. For a main-frame error it resets
                // the bar to 0 and swaps the web view for the error page.
                super.onReceivedError(view, request, error);
                // Errors for sub-resources such as images or scripts are ignored, so only a failed
                // page load shows the error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                pageLoaded = false;
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.setProgress(0);
                if (emptyPageLayout != null) {
                    emptyPageLayout.setVisibility(View.VISIBLE);
                    emptyPageLayout.showError();
                    webView.setVisibility(View.GONE);
                }
            }
        });
        emptyPageLayout.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting the flag lets the next load that reaches full progress hide the error
                // page and show the WebView again.
                pageLoaded = true;
                if (isH5) {
                    webView.loadUrl(pageUrl);
                } else
                    webView.loadDataWithBaseURL(null, pageUrl, "text/html", "utf-8", null);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Child views are removed before destroy, and any exception from destroy is printed rather
        // than thrown, so super.onDestroy still runs.
        if (webView != null) {
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
