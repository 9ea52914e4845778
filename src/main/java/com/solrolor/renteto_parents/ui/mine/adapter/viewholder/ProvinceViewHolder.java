/*
 * Shows one City as a province row: the constructor finds the provinceName text view once, and
 * each bindData call writes the City's name into it.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

public class ProvinceViewHolder extends BaseViewHolder<City> {

    TextView provinceName;

    public ProvinceViewHolder(View itemView) {
        super(itemView);
        provinceName = (TextView) itemView.findViewById(R.id.provinceName);
    }

    public void bindData(City city, int position) {
        provinceName.setText(city.getName());
    }

}
