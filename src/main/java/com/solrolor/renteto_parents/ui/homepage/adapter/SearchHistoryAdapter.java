/*
 * Lists saved search-history entries, each with a delete control. Pressing delete removes the
 * entry from the database through the DAO and then from the adapter's items list. It then
 * refreshes the rows and posts an IndexEvent carrying the remaining count on the event bus.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.api.dao.SearchHistoryDao;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.common.rx.EventBus;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.model.event.IndexEvent;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.SearchHistoryVH;

import java.util.List;

public class SearchHistoryAdapter extends BaseListAdapter {


    public SearchHistoryAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int position) {
        return createHolder(inflater, position);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindHistoryHolder((SearchHistoryVH) holder, position);
    }

    protected SearchHistoryVH createHolder(LayoutInflater inflater, final int position) {
        return new SearchHistoryVH(inflater.inflate(R.layout.widget_search_history, null));
    }

    protected void bindHistoryHolder(SearchHistoryVH holder, final int position) {
        holder.bindData((SearchHistory) getItem(position), position);

        // The listener is set again on each bind, replacing the one left from the row's previous
        // position.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryDao  searchHistoryDao = DaoSessionHelper.getDaoSession().getSearchHistoryDao();
                try {
                    // The database delete runs first. If it throws, the list, the view and the
                    // event are all left untouched, and the error is only printed.
                    searchHistoryDao.delete((SearchHistory)getItem(position));
                    items.remove(position);
                    notifyDataSetChanged();
                    // Example: deleting one of three entries posts an event with a count of 2.
                    EventBus.post(new IndexEvent(items.size()));
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }
}
