/*
 * Lists campuses matching a search filter that the host search activity pushes in through
 * applySearchFilter. The SearchCampusPresenter runs the search, paging and reloads, and answers
 * through the SearchCampusView callbacks. Those callbacks either fill a single adapter or swap the
 * list layout for the placeholder page. onViewCreated connects item taps to the campus detail
 * screen and sets up the scroll-to-bottom paging trigger, pull-to-refresh and the placeholder's
 * retry button.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.homepage.activity.CampusDetailActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.SearchCampusAdapter;
import com.solrolor.renteto_parents.ui.homepage.view.SearchCampusView;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.presenter.SearchCampusPresenter;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.pulltorefresh.LoadMoreScrollHelper;

import java.util.List;

import rx.functions.Action1;

public class CampusSearchListFragment extends BaseMvpFragment implements SearchListActivity.SearchFragment, SearchCampusView {

    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * Created on the first showCampuses and reused afterwards; null until then.
     */
    private SearchCampusAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_campus;
    }

    protected SearchCampusPresenter createSearchPresenter() {
        return new SearchCampusPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taps are throttled; adapter is set by the time a tap arrives, because the ListView only
        // gets items once showCampuses has created and attached it.
        addSubscription(RxAdapterView.itemClickEvents(swipeTarget).compose(RxUtils.<AdapterViewItemClickEvent>throttleTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                SearchCampusResponse.Result.Campus campus = (SearchCampusResponse.Result.Campus) adapter.getItem(event.position());
                CampusDetailActivity.start(CampusSearchListFragment.this, campus.id);
            }
        }));
        // Hitting the bottom switches the layout to its loading-more state; the load-more listener
        // below is what calls loadMore on the presenter.
        swipeTarget.setOnScrollListener(new LoadMoreScrollHelper.OnListScrollListener() {
            @Override
            public void onScrollToBottom() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // Retry from the placeholder calls showProgress before reloading, while pull-to-refresh
        // below reloads without it.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                showProgress();
                ((SearchCampusPresenter) presenter).reload();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SearchCampusPresenter) presenter).reload();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((SearchCampusPresenter) presenter).loadMore();
            }
        });
    }

    @Override
    public void applySearchFilter(SearchFilter filter) {
        // An existing adapter is handed null data before the new search; before the first results
        // there is no adapter, and only the search runs.
        if (adapter != null) {
            adapter.setData(null);
        }
        ((SearchCampusPresenter) presenter).search(filter);
    }

    /**
     * Ends both the refresh and load-more spinners; the rows already shown stay in place.
     */
    @Override
    public void showEmptyData() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showCampuses(List<SearchCampusResponse.Result.Campus> campuses, boolean refresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new SearchCampusAdapter(campuses);
            swipeTarget.setAdapter(adapter);
        } else if (refresh) {
            adapter.setData(campuses);
            swipeTarget.setSelection(0);
        } else {
            adapter.addData(campuses);
        }
    }

    @Override
    public void showError() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showLoading() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }


    @Override
    public void showNetworkError() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_campus, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getView() != null) {
            if (isVisibleToUser) {
                this.getView().setVisibility(View.VISIBLE);
            } else {
                this.getView().setVisibility(View.GONE);
            }
        }
    }
}
