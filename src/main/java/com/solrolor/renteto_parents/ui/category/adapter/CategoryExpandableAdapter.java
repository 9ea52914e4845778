/*
 * Drives an expandable list where group 0 is the "全部" entry for the top category and each later
 * group is a level1 category whose single child is a grid of its level2 categories. Group position
 * p maps to level1Categories.get(p - 1). Every grid uses a Level2Adapter. Once a group has nine or
 * more level2 items, the grid's last cell toggles between the first page and the full list.
 * Because grids are recycled, each group's expanded flag lives in checkedStates and is restored
 * whenever a grid is bound. Other grid clicks report a Category to the listener.
 */
package com.solrolor.renteto_parents.ui.category.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.FixedGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    private CategoryResponse.Result.Level0Category topCategory;
    private List<CategoryResponse.Result.Level0Category.Level1Category> level1Categories;
    /**
     * Keyed by group position, true while that group's grid is expanded. All flags are reset to
     * false whenever the data is replaced.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();
    private OnCategoryClickListener listener;

    public CategoryExpandableAdapter(List<CategoryResponse.Result.Level0Category.Level1Category> level1Categories,
                                     CategoryResponse.Result.Level0Category topCategory,
                                     OnCategoryClickListener listener) {
        this.topCategory = topCategory;
        this.level1Categories = level1Categories;
        this.listener = listener;
        //0位置是全部，后续位置是level1
        initCheckedStates();
    }

    private void initCheckedStates() {
        // With 3 level1 categories the count is 4, so keys 0 to 3 are set to false. Every group
        // needs a key, because isChecked unboxes the value.
        for (int i = 0, count = getGroupCount(); i < count; i++) {
            checkedStates.put(i, false);
        }
    }

    @Override
    public int getGroupCount() {
        // A null list still yields one group, the "全部" entry.
        return level1Categories != null ? level1Categories.size() + 1 : 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group 0 has no child. Each other group has exactly one child, the whole level2 grid.
        return groupPosition == 0 ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupCategory(groupPosition);
    }

    public Category getGroupCategory(int groupPosition) {
        Category category = null;
        if (groupPosition == 0) {
            category = topCategory;
        } else {
            // A null list or an out of range index is swallowed and the method returns null.
            try {
                category = level1Categories.get(groupPosition - 1);
            } catch (Exception e) {

            }
        }
        return category;
    }

    private String getGroupName(int groupPosition) {
        // Group 0 shows fixed text, not the top category's own name.
        return groupPosition == 0 ? "全部" : getGroupCategory(groupPosition).getName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildCategory(groupPosition, childPosition);
    }

    public Category getChildCategory(int groupPosition, int childPosition) {
        Category category = null;
        try {
            // A null list, a null child list or a bad index all end in a null result.
            category = level1Categories.get(groupPosition - 1).child.get(childPosition);
        } catch (Exception e) {

        }
        return category;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_expandable_level1_category, null);
            holder = new GroupHolder(convertView);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The expand arrow is shown on every group except "全部".
        holder.bind(getGroupName(groupPosition), groupPosition != 0, isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GridHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_level1_category_grid, null);
            holder = new GridHolder(convertView);
        } else {
            holder = (GridHolder) convertView.getTag();
        }
        if (groupPosition == 0) {//全部
            holder.bind(null, topCategory, null, listener,groupPosition,isChecked(groupPosition));
        } else {
            // topCategory is passed as null here, so clicks in this grid take the level2 path in
            // GridHolder.
            holder.bind(level1Categories.get(groupPosition - 1).child, null, level1Categories.get(groupPosition - 1),
                    listener,groupPosition,isChecked(groupPosition));
        }
        return convertView;
    }

    private boolean isChecked(int groupPosition){
        // Unboxing throws if the position was never put in checkedStates.
        return checkedStates.get(groupPosition);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void updateData(List<CategoryResponse.Result.Level0Category.Level1Category> newLevel1Categories,
                           CategoryResponse.Result.Level0Category newTopCategory) {
        // Lists are compared by reference. Passing the same list instance with changed contents
        // keeps the old expansion flags and sends no notifyDataSetChanged.
        boolean changed = topCategory != newTopCategory || level1Categories != newLevel1Categories;
        topCategory = newTopCategory;
        level1Categories = newLevel1Categories;
        if (changed) {
            initCheckedStates();
            notifyDataSetChanged();
        }
    }

    /**
     * Inner, not static, so grid clicks can write the outer checkedStates.
     */
    class GridHolder {
        FixedGridView grid;

        GridHolder(View view) {
            grid = (FixedGridView) view;
            view.setTag(this);
        }

        public void bind(final List<CategoryResponse.Result.Level0Category.Level1Category.Level2Category> level2Categories,
                         final CategoryResponse.Result.Level0Category topCategory,
                         final CategoryResponse.Result.Level0Category.Level1Category level1Category,
                         final OnCategoryClickListener listener, final int groupPosition, boolean checked) {
            // A recycled grid keeps its Level2Adapter and only swaps the items and expanded flag.
            // A new adapter is built only on the grid's first bind.
            if (grid.getAdapter() != null) {
                ((Level2Adapter) grid.getAdapter()).setData(level2Categories, checked);
            } else {
                Level2Adapter newAdapter = new Level2Adapter(level2Categories, level1Category);
                if (checked) {
                    newAdapter.expand();
                }
                grid.setAdapter(newAdapter);
            }
            // The click listener is replaced on every bind, so its captured values always match
            // the group now shown.
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 全部时
                    if (topCategory != null) {
                        // topCategory is non-null only for group 0, and then any cell selects the
                        // top category.
                        listener.onCategorySelected(topCategory);
                        return;
                    }

                    if (listener != null) {
                        Level2Adapter adapter = (Level2Adapter) grid.getAdapter();
                        // A toggle cell exists only when there are nine or more items. With 12
                        // items, collapsed shows 9 cells and position 8 expands; expanded shows 14
                        // cells and position 13 collapses.
                        if (adapter.hasFullPage()) {
                            if (adapter.isExpanded()) {
                                if (adapter.isLastPosition(position)) {
                                    adapter.collapse();
                                    // The new flag is stored so the state is restored when this
                                    // grid is recycled or rebound.
                                    checkedStates.put(groupPosition,false);
                                    return;
                                }
                            } else {
                                if (adapter.isLastPosition(position)) {
                                    adapter.expand();
                                    checkedStates.put(groupPosition,true);
                                    return;
                                }
                            }
                        }
                        // 点击项为0时为全部，选中level1分类
                        listener.onCategorySelected(position == 0 ? level1Category : level2Categories.get(position - 1));
                    }
                }
            });
        }
    }

    /**
     * Static because it only touches its own views.
     */
    static class GroupHolder {
        TextView nameView;
        ImageView anchorView;


        GroupHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.name);
            anchorView = (ImageView) view.findViewById(R.id.expand_anchor);
            view.setTag(this);
        }

        public void bind(String name, boolean showAnchor, boolean isExpand) {
            nameView.setText(name);
            if (showAnchor) {
                anchorView.setVisibility(View.VISIBLE);
                if (isExpand) {
                    // The icon tracks the expanded state that the list view passes in.
                    anchorView.setImageResource(R.mipmap.ic_category_expand_gray);
                } else {
                    anchorView.setImageResource(R.mipmap.ic_category_collapse_gray);
                }
            } else {
                anchorView.setVisibility(View.GONE);
            }
        }
    }


}
