/*
 * Lists School entries from a ChildSchoolsResponse result, with SchoolViewHolder binding each row
 * from its item and position.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.SchoolViewHolder;

import java.util.List;

public class SchoolAdapter extends BaseListAdapter<ChildSchoolsResponse.Result.School, SchoolViewHolder> {

    /**
     * The list must hold School objects, because the raw List parameter lets any list through at
     * compile time.
     */
    public SchoolAdapter(List list) {
        super(list);
    }

    @Override
    protected SchoolViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new SchoolViewHolder(inflater.inflate(R.layout.widget_school, null));
    }

    @Override
    protected void bindViewHolder(SchoolViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }
}
