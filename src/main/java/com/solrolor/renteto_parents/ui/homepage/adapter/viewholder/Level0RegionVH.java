package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

/**
 * 地区一级列表的条目，第0行是"附近"
 */
public class Level0RegionVH extends BaseViewHolder<SearchRegionResponse.Result.Region> {
    public TextView regionName;
    public View regionLayout;

    public Level0RegionVH(View itemView) {
        super(itemView);
        regionName = (TextView) itemView.findViewById(R.id.regionName);
        regionLayout = itemView.findViewById(R.id.regionLayout);
    }

    public void bindAllItem() {
        regionName.setText("附近");
    }

    @Override
    public void bindData(SearchRegionResponse.Result.Region region, int position) {
        regionName.setText(region.district_name);
    }
}
