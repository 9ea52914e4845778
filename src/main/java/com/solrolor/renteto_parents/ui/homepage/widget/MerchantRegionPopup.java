/*
 * Shows a list of regions in a full-width drop-down popup and reports the tapped region to a
 * listener. The adapter is created lazily, either by setRegions or by the first showAsDropDown,
 * and later region lists are pushed into that same adapter. On the first show, the window height
 * is measured from the list rows before the popup appears, and later shows reuse that height. A
 * row tap marks the row selected, then notifies the listener and closes the popup.
 */
package com.solrolor.renteto_parents.ui.homepage.widget;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.MerchantRegionAdapter;
import com.solrolor.renteto_parents.utils.ViewUtils;
import com.solrolor.renteto_parents.widget.BasePopupWindow;

import java.util.List;

/**
 * 商家的行政区域筛选弹窗
 */
public class MerchantRegionPopup extends BasePopupWindow {

    private ListView regionList;

    /**
     * Holds the region list from the constructor until setRegions replaces it. The adapter is
     * built from whichever list is current when it is first needed.
     */
    private List<SearchRegionResponse.Result.Region> regions;

    private OnRegionSelectedListener listener;

    private MerchantRegionAdapter adapter;

    /**
     * Stays true until the first measured show has run. It is cleared inside the posted task, so a
     * second show requested before that task runs posts another measurement.
     */
    private boolean firstShow = true;


    public MerchantRegionPopup(Activity activity, List<SearchRegionResponse.Result.Region> regions, OnRegionSelectedListener listener) {
        super(activity);
        this.regions = regions;
        this.listener = listener;
    }

    @Override
    protected int getPopupWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        // Sets the starting height before any measurement to two thirds of the screen, for example
        // 1280 px on a 1920 px screen.
        return AppInfoUtils.getScreenHeight(activity) * 2 / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_merchant_search_region;
    }


    @Override
    protected void initViews(View contentView) {
        regionList = (ListView) contentView.findViewById(R.id.regions);
        regionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchRegionResponse.Result.Region region = (SearchRegionResponse.Result.Region) adapter.getItem(position);
                // The selection is recorded even when no listener is set, but only a set listener
                // leads to the popup closing.
                adapter.setSelectedPosition(position);
                if (listener != null) {
                    listener.onRegionSelected(region);
                    dismiss();
                }
            }
        });
    }

    /**
     * Requires initViews to have run, because a first call attaches the new adapter to regionList.
     * Later calls hand the list to the existing adapter instead.
     */
    public void setRegions(List<SearchRegionResponse.Result.Region> regions) {
        this.regions = regions;
        if (adapter == null) {
            adapter = new MerchantRegionAdapter(regions);
            regionList.setAdapter(adapter);
        } else {
            adapter.updateRegions(regions);
        }

    }

    @Override
    public void showAsDropDown(final View anchor) {

        if (adapter == null) {
            adapter = new MerchantRegionAdapter(regions);
            regionList.setAdapter(adapter);
        }


        // On the first show, the height is measured from real rows in a task posted to the
        // anchor (the list is not attached yet, and a task posted to it would wait for an attach). The height is capped at half the screen, for example a 1920 px
        // screen and a 1200 px list give 960. Later shows keep that height.
        if (firstShow) {
            anchor.post(new Runnable() {
                @Override
                public void run() {
                    int listHeight = ViewUtils.getListViewHeight(regionList, 1, 0);
                    int maxHeight = AppInfoUtils.getScreenHeight(activity) / 2;
                    int height = listHeight >= maxHeight ? maxHeight : listHeight;
                    setHeight(height);
                    update();
                    MerchantRegionPopup.super.showAsDropDown(anchor);
                    firstShow = false;
                }
            });
        } else {
            super.showAsDropDown(anchor);
        }


    }

    public interface OnRegionSelectedListener {
        void onRegionSelected(SearchRegionResponse.Result.Region region);
    }
}
