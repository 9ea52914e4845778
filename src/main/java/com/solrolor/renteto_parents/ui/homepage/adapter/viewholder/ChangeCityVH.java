package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

/**
 * 切换城市列表的条目：头部、城市、全部城市中的城市、字母列
 */
public class ChangeCityVH extends RecyclerView.ViewHolder {
    TextView name;

    public ChangeCityVH(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.name);
    }

    public void bindAnchor(String title) {
        name.setText(title);
    }

    public void bindCity(String cityName, int position) {
        name.setText(cityName);
    }

    public void bindWholeCity(String cityName) {
        name.setText(cityName);
    }

    public void bindLetter(String letter) {
        name.setText(letter);
    }
}
