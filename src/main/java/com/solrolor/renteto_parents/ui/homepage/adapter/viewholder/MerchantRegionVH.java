package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

/**
 * 机构地区列表的条目，选中的一行高亮
 */
public class MerchantRegionVH extends BaseViewHolder<SearchRegionResponse.Result.Region> {
    TextView regionName;

    public MerchantRegionVH(View itemView) {
        super(itemView);
        regionName = (TextView) itemView.findViewById(R.id.regionName);
    }

    @Override
    public void bindData(SearchRegionResponse.Result.Region region, int position) {
        regionName.setText(region.district_name);
    }

    public void setSelected(boolean selected) {
        regionName.setSelected(selected);
    }
}
