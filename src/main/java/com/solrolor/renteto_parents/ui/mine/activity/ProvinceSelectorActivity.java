/*
 * Shows a list of provinces and passes the chosen one on to the city selector. initViews first
 * sets the item click handler, then asks ApiDataRepository for cities with parent "0" and level
 * "1". Each list that arrives is wrapped in a new ProvinceAdapter on the bound list view. A tap
 * reads the City from whichever adapter is current and starts CitySelectorActivity with it. A
 * result code of 24 coming back closes this screen as well.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;
import com.solrolor.renteto_parents.ui.mine.adapter.ProvinceAdapter;
import com.solrolor.renteto_parents.utils.observer.LoggingObserver;

import java.util.List;

public class ProvinceSelectorActivity
        extends BaseMvpActivity
        implements TitledView {

    @Bind(R.id.provincesList)
    ListView provincesList;

    private ProvinceAdapter provinceAdapter;

    @Override protected BasePresenter createPresenter() {
        // Returns an empty anonymous presenter subclass typed to TitledView, which adds no
        // behavior of its own.
        return newPresenter();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ProvinceSelectorActivity.class));
    }

    protected com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView> newPresenter() {
        return new com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView>() {};
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_province_selector;
    }

    @Override protected void initViews() {
        provincesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                City city = (City) parent.getAdapter().getItem(position);
                CitySelectorActivity.start(ProvinceSelectorActivity.this, city);
            }
        });
        ApiDataRepository
                .getCitiesByParentAndLevel("0", "1")
                .subscribe(new LoggingObserver<List<City>>() {
                    @Override public void onNext(List<City> cities) {
                        showProvinces(cities);
                    }

                    public void showProvinces(List<City> list) {
                        // The adapter is replaced on each emission rather than updated, so a later
                        // list replaces the earlier one entirely.
                        provinceAdapter = new ProvinceAdapter(list);
                        provincesList.setAdapter(provinceAdapter);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, including a cancelled return, leaves the province list open.
        if (resultCode == 24) {
            finish();
        }
    }
}
