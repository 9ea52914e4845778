/*
 * Drop-down list of sort rules, each shown as a name with an icon, that reports the tapped rule's
 * value and name to a listener. The list adapter is only created at the first showAtIndex. Until
 * then, setRules and setRulesAndIcons just replace the stored arrays, which the adapter later
 * reads. Each show passes the index to mark as selected, and a tapped row becomes the selected
 * index for later binds.
 */
package com.solrolor.renteto_parents.ui.homepage.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.BasePopupWindow;

import java.util.Arrays;
import java.util.List;

/**
 * 排序规则筛选PopupWindow
 */
public class SortRulePopup extends BasePopupWindow {


    /**
     * Each rule holds {value, name}. Index 1 is displayed, and both entries are passed to the
     * listener.
     */
    private String[][] rules;

    /**
     * Holds one icon resource per rule, matched by position. It needs at least as many entries as
     * there are rules, because binding reads iconIds[position].
     */
    private int[] iconIds;

    private OnSortRuleSelectedListener listener;

    public ListView sortRuleList;


    public SortRulePopup(Activity activity, String[][] rules, int[] iconIds) {
        super(activity);
        this.rules = rules;
        this.iconIds = iconIds;
    }

    @Override
    protected int getPopupWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_sort_rules;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
    }

    /**
     * Does nothing when the same array object is passed. Otherwise an existing adapter gets the
     * new rules, while the icons and the selected index stay as they were.
     */
    public void setRules(String[][] rules) {
        if (this.rules != rules) {
            this.rules = rules;

            if (sortRuleList.getAdapter() != null) {
                ((SortRuleAdapter) sortRuleList.getAdapter()).setData(Arrays.asList(rules));
            }
        }
    }


    /**
     * Unlike setRules, also swaps the icons. Through updateRules it moves the selection back to
     * the first rule and redraws the list.
     */
    public void setRulesAndIcons(String[][] rules, int[] iconIds) {
        if (this.rules != rules) {
            this.rules = rules;
            this.iconIds = iconIds;

            if (sortRuleList.getAdapter() != null) {
                ((SortRuleAdapter) sortRuleList.getAdapter()).updateRules(Arrays.asList(rules), iconIds);
            }
        }
    }

    /**
     * The first call builds the adapter with index already selected. Later calls only change the
     * stored index, without notifying the list.
     */
    public void showAtIndex(View anchor, int index) {

        if (sortRuleList.getAdapter() == null) {
            //  第一次初始化，直接设置数据
            sortRuleList.setAdapter(new SortRuleAdapter(rules, iconIds, index));
        } else {
            //  更新选中位置
            ((SortRuleAdapter) sortRuleList.getAdapter()).setSelectedIndex(index);
        }

        super.showAsDropDown(anchor);
    }


    public void setListener(OnSortRuleSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews(View contentView) {
        sortRuleList = (ListView) contentView.findViewById(R.id.sortRules);
        sortRuleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener a tap does nothing at all. With one, the popup closes first,
                // then rule[0] and rule[1] are reported, then the tapped row becomes the selected
                // index.
                if (listener != null) {
                    dismiss();

                    String[] rule = ((SortRuleAdapter) sortRuleList.getAdapter()).getItem(position);
                    listener.onSortRuleSelected(rule[0], rule[1]);

                    ((SortRuleAdapter) sortRuleList.getAdapter()).setSelectedIndex(position);
                }
            }
        });
    }


    public interface OnSortRuleSelectedListener {
        void onSortRuleSelected(String value, String name);
    }


    /**
     * Adapter over the rule rows that keeps one selected index. setSelectedIndex stores the index
     * without refreshing rows, while updateRules replaces rows and icons, resets the index to 0
     * and refreshes.
     */
    private static class SortRuleAdapter extends BaseListAdapter<String[], SortRuleViewHolder> {

        private int[] iconIds;

        private int selectedIndex = 0;

        public SortRuleAdapter(String[][] rules, int[] iconIds, int selectedIndex) {
            super(Arrays.asList(rules));
            this.iconIds = iconIds;
            this.selectedIndex = selectedIndex;
        }

        @Override
        protected SortRuleViewHolder createHolder(LayoutInflater inflater, int viewType) {
            return new SortRuleViewHolder(inflater.inflate(R.layout.widget_sort_rule, null));
        }

        @Override
        protected void bindHolder(SortRuleViewHolder holder, int position) {
            String[] rule = getItem(position);
            // The displayed name comes from rule[1]; rule[0] is only used when reporting a tap.
            holder.bind(rule[1], iconIds[position], isSelected(position));
        }

        private boolean isSelected(int position) {
            return selectedIndex == position;
        }

        public void updateRules(List<String[]> rules, int[] iconIds) {
            this.items = rules;
            this.iconIds = iconIds;
            selectedIndex = 0;
            notifyDataSetChanged();
        }

        public void setSelectedIndex(int position) {
            this.selectedIndex = position;
        }
    }


    private static class SortRuleViewHolder extends BaseViewHolder<String[]> {

        private TextView nameView;
        private ImageView iconView;

        public SortRuleViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            iconView = (ImageView) itemView.findViewById(R.id.sortIcon);
        }

        public void bind(String name, int iconId, boolean selected) {
            nameView.setText(name);
            iconView.setImageResource(iconId);
            // The selected row is marked by disabling its name text rather than by a separate
            // indicator.
            nameView.setEnabled(!selected);
        }
    }
}
