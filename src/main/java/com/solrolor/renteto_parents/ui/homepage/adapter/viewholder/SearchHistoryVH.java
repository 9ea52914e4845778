package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.dao.SearchHistory;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

/**
 * 搜索历史条目，deleteView由适配器设置点击
 */
public class SearchHistoryVH extends BaseViewHolder<SearchHistory> {
    TextView name;
    public View deleteView;

    public SearchHistoryVH(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.name);
        deleteView = itemView.findViewById(R.id.delete);
    }

    @Override
    public void bindData(SearchHistory history, int position) {
        name.setText(history.getCondition());
    }
}
