package com.solrolor.renteto_parents.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * 优惠方案弹窗的内容：一行网页，显示setUrl给出的优惠方案详情
 */
public class DiscountPlanAdapter extends BaseAdapter {
    private Context context;
    private String url;
    private WebView webView;

    public DiscountPlanAdapter(Context context) {
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return url == null ? 0 : 1;
    }

    @Override
    public String getItem(int position) {
        return url;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (webView == null) {
            webView = new WebView(context);
            webView.setWebViewClient(new WebViewClient());
            // 网页占屏幕高度的一半
            webView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDisplayMetrics().heightPixels / 2));
            webView.loadUrl(url);
        }
        return webView;
    }
}
