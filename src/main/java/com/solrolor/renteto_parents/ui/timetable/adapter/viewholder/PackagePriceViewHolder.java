/*
 * Holds the cost, favourable price and add-to-cart button of a package price row, looked up once
 * in the constructor through bindViews.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.CarouseButton;

public class PackagePriceViewHolder extends RecyclerView.ViewHolder {
    public PackagePriceViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public void bindViews(View view) {
        packageCost = (TextView) view.findViewById(R.id.tv_package_cost);
        favourablePrice = (TextView) view.findViewById(R.id.tv_favourable_price);
        // The add-to-cart view is cast to the app's CarouseButton, so the layout must declare that
        // type under this id.
        addCartButton = (CarouseButton) view.findViewById(R.id.btn_add_shoppingcar);
    }

    public TextView packageCost;
    public TextView favourablePrice;
    public CarouseButton addCartButton;
}
