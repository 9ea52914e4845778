/*
 * Shows one City in a list row by writing its name into a text view that the constructor looks up
 * once.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

public class CityViewHolder extends BaseViewHolder<City> {

    TextView cityName;

    public CityViewHolder(View itemView) {
        super(itemView);
        // The lookup uses the id tradeName, the same id the trade rows bind.
        cityName = (TextView) itemView.findViewById(R.id.tradeName);
    }

    public void bindData(City city, int position) {
        cityName.setText(city.getName());
    }

}
