/*
 * Lists the cities under a province passed in as a Parcelable extra and saves the chosen one as
 * the parent's address. start opens it for result with request code 23. initViews loads the list
 * through an RxJava chain that picks a parent code and level, then installs the click handler. A
 * click asks the ParentAddressPresenter to update the address, and the presenter's hideLoading
 * callback sets result code 24 and closes the screen.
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
import com.solrolor.renteto_parents.ui.mine.adapter.CityAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.ParentAddressPresenter;
import com.solrolor.renteto_parents.ui.mine.view.RefreshView;
import com.solrolor.renteto_parents.utils.observer.LoggingObserver;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CitySelectorActivity extends BaseMvpActivity implements RefreshView {
    /**
     * The arrays are parallel: the name at index i maps to the code at index i, so both must keep
     * the same length and order.
     */
    final String[] cityNames=new String[]{"北京市","天津市","上海市","台湾省","香港特别行政区","澳门特别行政区"};
    final String[] cityCodes=new String[]{"35","36","107","3244","3238","3242"};
    @Bind(R.id.citiesList) ListView citiesList;

    /**
     * Set once in initViews and read again by the click handler to build the address.
     */
    private City province;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity, City city){
     Intent intent=new Intent(activity,CitySelectorActivity.class);
        intent.putExtra("PROVINCE",city);
        activity.startActivityForResult(intent,23);
    }

    protected ParentAddressPresenter newPresenter() {
        return new ParentAddressPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_selector;
    }

    @Override
    protected void initViews() {
        // Without a province there is nothing to list, so the screen closes at once and return
        // skips the rest of setup.
        province=getIntent().getParcelableExtra("PROVINCE");
        if (province==null){
            finish();
            return;
        }
        ((ToolbarWrapper) toolbar).setCenterTitle(province.getName());
        Observable.just(province.getName())
                .flatMap(new Func1<String, Observable<List<City>>>() {
                    @Override
                    public Observable<List<City>> call(String name) {
                        // Municipalities and special regions list their districts directly
                        for (int i = 0; i < cityNames.length; i++) {
                            if (cityNames[i].equals(name)){
                                // A matching name uses its fixed code at level 3, e.g. the third
                                // name queries code 107; any other province falls through to its
                                // own id at level 2.
                                return ApiDataRepository.getCitiesByParentAndLevel(cityCodes[i],"3");
                            }
                        }
                        return ApiDataRepository.getCitiesByParentAndLevel(province.getId(),"2");
                    }
                })
                .subscribe(new LoggingObserver<List<City>>(){
                    @Override
                    public void onNext(List<City> citys) {
                        // Only onNext is overridden here; each emitted list replaces the adapter
                        // wholesale.
                        citiesList.setAdapter(new CityAdapter(citys));
                    }
                });

        citiesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the City from the adapter rather than by position in a local list, so it
                // matches whatever list is currently shown.
                City city= (City) parent.getAdapter().getItem(position);
                // A city named the same as its province saves only the province name; otherwise
                // the address becomes province, a dash, then the city.
                if (province.getName().equals(city.getName())){
                    ((ParentAddressPresenter) presenter).updateAddress(province.getName());
                }else {
                    ((ParentAddressPresenter) presenter).updateAddress(province.getName()+"-"+city.getName());
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        // Result code 24 tells the caller the address was updated before this screen closes.
        setResult(24);
        finish();
    }
}
