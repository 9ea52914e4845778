package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.MerchantCampusResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

/**
 * 机构门店条目
 */
public class CampusChildVH extends BaseViewHolder<MerchantCampusResponse.Result.Campus> {
    TextView name;
    TextView address;
    TextView distance;

    public CampusChildVH(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.name);
        address = (TextView) itemView.findViewById(R.id.address);
        distance = (TextView) itemView.findViewById(R.id.distance);
    }

    @Override
    public void bind(MerchantCampusResponse.Result.Campus campus, int position) {
        name.setText(campus.name);
        address.setText(campus.address);
        distance.setText(campus.distance);
    }
}
