/*
 * Shows a two-pane category browser: top-level categories in one list, and the selected entry's
 * second-level categories with their children in another. A header label and a banner also reflect
 * the selection. The presenter loads categories and calls showCategories, which stores them and
 * selects the first entry; selectLevel0 then drives every pane from that shared list and keeps
 * selectedLevel0 in step. Choosing a category from the header or a grid cell goes through
 * categoryClickListener, which opens the search list filtered to it. Clicks are throttled Rx
 * subscriptions registered through addSubscription.
 */
package com.solrolor.renteto_parents.ui.category.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.framework.Presenter;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.callback.ActionListener;
import com.solrolor.renteto_parents.ui.category.adapter.Level0Adapter;
import com.solrolor.renteto_parents.ui.category.adapter.Level1Adapter;
import com.solrolor.renteto_parents.ui.category.adapter.OnCategoryClickListener;
import com.solrolor.renteto_parents.ui.category.presenter.CategoryPresenter;
import com.solrolor.renteto_parents.ui.category.view.CategoryView;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.List;

import rx.functions.Action1;

public class CategoryFragment extends BaseMvpFragment
        implements ActionListener, CategoryView {

    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.level0Categories)
    ListView level0Categories;
    @Bind(R.id.level1Categories)
    ListView level1Categories;
    @Bind(R.id.level0Category)
    TextView level0Category;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.level0CategoryContainer)
    View level0CategoryContainer;
    @Bind(R.id.banner)
    ImageView banner;

    /**
     * List last delivered by the presenter; selectLevel0 indexes it with the same positions the
     * level-0 adapter shows.
     */
    private List<CategoryResponse.Result.Level0Category> categories;

    /**
     * Null until the first showCategories call; the header click ignores taps while it is null.
     */
    private CategoryResponse.Result.Level0Category selectedLevel0;

    /**
     * Shared by the header and the level-1 grids: builds a first-tab search filter for the chosen
     * category and opens the search list.
     */
    private OnCategoryClickListener categoryClickListener = new OnCategoryClickListener() {
        @Override
        public void onCategorySelected(Category category) {
            SearchFilter searchFilter = new SearchFilter.SearchFilterBuilder()
                    .setCategory(category)
                    .buildFirstTab();
            SearchListActivity.start(CategoryFragment.this, searchFilter);
        }
    };

    @Override
    protected Presenter createPresenterForCategory() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    @Override
    public void onAction() {
        // The placeholder may be null when the fragment's views are not bound, so the status-bar
        // colour is only applied when it exists.
        if (statusBarPlaceHolder != null)
            statusBarPlaceHolder.setBackgroundColor(Constants.primaryColor);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(toolbar.getRightImageButton())
                .compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.start(CategoryFragment.this, null);
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(level0CategoryContainer)
                .compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (selectedLevel0 != null) {
                            categoryClickListener.onCategorySelected(selectedLevel0);
                        }
                    }
                }));

        addSubscription(RxAdapterView.itemClickEvents(level0Categories)
                .compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                        // The clicked row's position maps directly to an index in categories.
                        selectLevel0(event.position());
                    }
                }));

        ((CategoryPresenter) presenter).loadCategories();
    }


    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        this.categories = categories;
        // A fresh Level0Adapter is set for each delivery; selecting entry 0 then fills the header,
        // banner and second-level pane straight away.
        level0Categories.setAdapter(new Level0Adapter(categories));
        selectLevel0(0);
    }

    private void selectLevel0(int position) {
        level0CategoryContainer.setVisibility(View.VISIBLE);
        ((Level0Adapter) level0Categories.getAdapter()).setSelectedIndex(position);

        // The selection index and the data index must match: row 2 in the level-0 list selects
        // categories.get(2).
        selectedLevel0 = categories.get(position);

        level0Category.setText("全部" + selectedLevel0.getName() + "课程");
        // The banner is loaded with the application context, shows a default image until the load
        // finishes, and skips the fade animation.
        Glide.with(ParentApplication.getContext())
                .load(selectedLevel0.getBanner_middle())
                .dontAnimate()
                .placeholder(R.mipmap.ic_category_default)
                .into(banner);

        // One Level1Adapter is created on first use and afterwards only has its items swapped,
        // keeping categoryClickListener attached.
        if (level1Categories.getAdapter() == null) {
            level1Categories.setAdapter(new Level1Adapter(categories.get(position).child, categoryClickListener));
        } else {
            ((Level1Adapter) level1Categories.getAdapter()).setItems(categories.get(position).child);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists, so the view is only toggled and categories
        // reloaded once getView() is non-null.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            // Each time the fragment becomes visible the presenter is asked again; it only
            // refetches when nothing has loaded yet or the reload flag is set.
            if (isVisibleToUser) {
                ((CategoryPresenter) presenter).loadCategories();
            }
        }
    }

}
