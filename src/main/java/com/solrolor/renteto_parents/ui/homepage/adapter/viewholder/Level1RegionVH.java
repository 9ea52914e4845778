package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

/**
 * 距离列表的条目，第0行是"全城"
 */
public class Level1RegionVH extends BaseViewHolder<SearchRegionResponse.Result.Distance> {
    TextView regionName;

    public Level1RegionVH(View itemView) {
        super(itemView);
        regionName = (TextView) itemView.findViewById(R.id.regionName);
    }

    public void bindAllItem() {
        regionName.setText("全城");
    }

    @Override
    public void bindData(SearchRegionResponse.Result.Distance distance, int position) {
        regionName.setText(distance.name);
    }
}
