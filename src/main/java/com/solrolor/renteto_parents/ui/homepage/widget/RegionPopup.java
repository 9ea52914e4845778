/*
 * Two-column region picker: the left list holds regions and the right list holds nearby distances,
 * both read from one SearchRegionResponse.Result. setResult only records a new result and marks it
 * as changed. The lists are refreshed from it in showAsDropDown, so a new result appears at the
 * next show. Tapping the first left row keeps the popup open and fills the right list with
 * distances. Tapping another left row, or any right row, closes the popup and reports a region or
 * a distance to the listener.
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
import com.solrolor.renteto_parents.ui.homepage.adapter.Level0RegionAdapter;
import com.solrolor.renteto_parents.ui.homepage.adapter.Level1RegionAdapter;
import com.solrolor.renteto_parents.widget.BasePopupWindow;

/**
 * 地区，距离选择popup
 */
public class RegionPopup extends BasePopupWindow {

    private ListView level0List;

    private ListView level1List;

    private Level0RegionAdapter level0Adapter;

    private Level1RegionAdapter level1Adapter;

    private OnRegionPickListener listener;

    private SearchRegionResponse.Result result;

    /**
     * Set by setResult when a different result object arrives, then consumed and cleared by
     * refreshLevel0 at the next show.
     */
    private boolean regionChanged = false;

    public RegionPopup(Activity activity, SearchRegionResponse.Result result, OnRegionPickListener listener) {
        super(activity);
        this.result = result;
        this.listener = listener;
    }


    @Override
    protected int getPopupWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        return AppInfoUtils.getScreenHeight(activity) * 2 / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_search_region;
    }


    @Override
    protected void initViews(View contentView) {
        level0List = (ListView) contentView.findViewById(R.id.level0Region);
        level1List = (ListView) contentView.findViewById(R.id.level1Region);

        level0List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the row that shows distances: refreshLevel1(0) fills the right list,
                // and any other row empties it before the popup closes. The reported region is
                // taken at position − 1, so left row 3 reports adapter item 2.
                level0Adapter.setSelectedPosition(position);
                refreshLevel1(position);

                if (position != 0) {
                    dismiss();
                    if (listener != null) {
                        listener.onRegionSelected((SearchRegionResponse.Result.Region) parent.getAdapter().getItem(position - 1));
                    }
                }
            }
        });

        level1List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // Right row 0 reports a null distance, and row n reports adapter item n − 1.
                if (position == 0) {
                    if (listener != null) {
                        listener.onDistanceSelected(null);
                    }
                } else {
                    if (listener != null) {
                        listener.onDistanceSelected((SearchRegionResponse.Result.Distance) parent.getAdapter().getItem(position - 1));
                    }
                }
            }
        });

    }

    /**
     * The first call builds the right adapter from result.nearby, whatever the position. Later
     * calls show all items and the nearby distances for position 0, and for any other position
     * hide them and clear the distances.
     */
    private void refreshLevel1(int selectPosition) {
        if (level1Adapter == null) {
            level1Adapter = new Level1RegionAdapter(result != null ? result.nearby : null);
            level1List.setAdapter(level1Adapter);
        } else {
            if (selectPosition == 0) {
                level1Adapter.setShowAllItem(true);
                level1Adapter.updateDistances(result != null ? result.nearby : null);
            } else {
                level1Adapter.setShowAllItem(false);
                level1Adapter.updateDistances(null);
            }
        }
    }


    /**
     * Compares by reference: passing the same object again clears the change flag, while an equal
     * but new object still counts as a change.
     */
    public void setResult(SearchRegionResponse.Result result) {
        if (this.result == result) {
            this.regionChanged = false;
        } else {
            this.result = result;
            this.regionChanged = true;
        }
    }


    /**
     * Creates the left adapter on first use and selects row 0 of both lists. After that, a changed
     * result reloads the regions and resets selection and scroll to row 0. An unchanged result
     * only fills in regions when the left list has at most one row.
     */
    private void refreshLevel0() {
        if (level0Adapter == null) {

            level0Adapter = new Level0RegionAdapter(result != null ? result.region : null);
            level0List.setAdapter(level0Adapter);
            refreshLevel1(0);

        } else {

            if (regionChanged) {
                //  地区发生了变化，刷新选择
                level0Adapter.updateRegions(result != null ? result.region : null);
                level0Adapter.setSelectedPosition(0);
                level0List.setSelection(0);

                refreshLevel1(0);
            } else {
                //  地区列表尚无数据时补充数据
                if (result != null && level0Adapter.getCount() <= 1) {
                    level0Adapter.updateRegions(result.region);
                }
            }
        }
        // Cleared on every path so the same result is not reloaded at the following show.
        regionChanged = false;

    }

    @Override
    public void showAsDropDown(View anchor) {
        // Refreshing before super.showAsDropDown makes the popup open with data from the latest
        // setResult.
        refreshLevel0();
        super.showAsDropDown(anchor);

    }

    public interface OnRegionPickListener {
        void onRegionSelected(SearchRegionResponse.Result.Region region);

        void onDistanceSelected(SearchRegionResponse.Result.Distance distance);
    }
}
