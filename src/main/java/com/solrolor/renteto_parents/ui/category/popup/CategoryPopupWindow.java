/*
 * Shows a drop-down two-level category picker made of a top-level list and an expandable list of
 * the chosen entry's second-level groups. In the top-level list, row 0 stands for no category and
 * reports null, and row n maps to level0Categories.get(n-1). showAt or setData find a category's
 * indices through ApiDataRepository; updateAdapters then builds or refreshes both lists and
 * selects those indices. selectCategory rebuilds the expandable list and expandLevel1 opens the
 * requested group. Selections reach the supplied listener, either as null for row 0 or as a
 * group's category when group 0 is tapped.
 */
package com.solrolor.renteto_parents.ui.category.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.category.adapter.CategoryExpandableAdapter;
import com.solrolor.renteto_parents.ui.category.adapter.Level0Adapter;
import com.solrolor.renteto_parents.ui.category.adapter.OnCategoryClickListener;
import com.solrolor.renteto_parents.widget.BasePopupWindow;

import java.util.List;

public class CategoryPopupWindow extends BasePopupWindow {
    private ListView level0List;
    private ExpandableListView level1List;
    private List<CategoryResponse.Result.Level0Category> level0Categories;
    private OnCategoryClickListener listener;

    public CategoryPopupWindow(Activity activity,
                               List<CategoryResponse.Result.Level0Category> level0Categories,
                               OnCategoryClickListener listener) {
        super(activity);
        this.level0Categories = level0Categories;
        this.listener = listener;
    }

    @Override
    protected int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        // Two thirds of screen height, multiplied before dividing so integer division truncates
        // once: 1920 px gives 1280.
        return AppInfoUtils.getScreenHeight(activity) * 2 / 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_categories;
    }

    @Override
    protected void initViews(View contentView) {
        level0List = ((ListView) contentView.findViewById(R.id.level0Categories));
        level1List = (ExpandableListView) contentView.findViewById(R.id.level1Categories);

        level0List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 reports a null category immediately; every row, including row 0, also
                // updates the highlight and the expandable list.
                if (position == 0 && listener != null) {
                    listener.onCategorySelected(null);
                }
                ((Level0Adapter) level0List.getAdapter()).setSelectedIndex(position);
                // -1 keeps all groups collapsed, since expandLevel1 ignores indices below 1.
                selectCategory(position, -1);
            }
        });

        level1List.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Group 0 is consumed, since returning true stops the default expand, so it acts
                // as a plain selection of that group's category. Other groups return false and
                // expand or collapse normally.
                if (groupPosition == 0) {
                    if (listener != null) {
                        Category level1 = ((CategoryExpandableAdapter) level1List.getExpandableListAdapter()).getGroupCategory(groupPosition);
                        listener.onCategorySelected(level1);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void selectCategory(int level0Index, int level1Index) {
        // An existing adapter is refilled in place and all groups are collapsed, so groups opened
        // for the previous top-level entry do not stay open.
        if (level1List.getExpandableListAdapter() != null) {
            if (level0Index == 0) {
                ((CategoryExpandableAdapter) level1List.getExpandableListAdapter()).updateData(null, null);
            } else {
                ((CategoryExpandableAdapter) level1List.getExpandableListAdapter()).updateData(level0Categories.get(level0Index - 1).child, level0Categories.get(level0Index - 1));
            }
            collapseAll();
        } else {
            // Row 0 builds an adapter with null data; otherwise the n-1 offset picks the category,
            // e.g. row 3 uses level0Categories.get(2) and its children.
            if (level0Index == 0) {
                level1List.setAdapter(new CategoryExpandableAdapter(null, null,listener));
            } else {
                level1List.setAdapter(new CategoryExpandableAdapter(level0Categories.get(level0Index - 1).child, level0Categories.get(level0Index - 1), listener));
            }
        }
        expandLevel1(level1Index);
    }

    private void collapseAll() {
        for (int i = 0; i < level1List.getExpandableListAdapter().getGroupCount(); i++) {
            level1List.collapseGroup(i);
        }
    }

    private void expandLevel1(int level1Index) {
        // Index 0 is never expanded: group 0 is consumed on click and -1 means no group, so only
        // indices 1 and above are opened and scrolled to.
        if (level1Index >= 1) {
            level1List.expandGroup(level1Index);
            level1List.setSelectedGroup(level1Index);
        }
    }

    public void setData(List<CategoryResponse.Result.Level0Category> level0Categories, Category level2Category) {
        this.level0Categories = level0Categories;
        updateAdapters(level2Category);
    }

    /**
     * Three cases. With no adapter yet, the list is created and the found indices selected. While
     * the list shows at most one row and data is present, only its items are replaced and no
     * expandable selection is made. Otherwise the found indices are applied to the existing lists.
     * In all cases the level-0 highlight and scroll position move to the found row.
     */
    private void updateAdapters(Category level2Category) {
        CategoryIndex categoryIndex = ApiDataRepository.findCategoryPosition(level0Categories, level2Category);
        System.out.println(categoryIndex);
        if (level0List.getAdapter() == null) {
            level0List.setAdapter(new Level0Adapter(level0Categories, true));
            selectCategory(categoryIndex.level0Index, categoryIndex.level1Index);
        } else if (level0Categories != null && level0List.getAdapter().getCount() <= 1) {
            ((Level0Adapter) level0List.getAdapter()).setItems(level0Categories);
        } else {
            selectCategory(categoryIndex.level0Index, categoryIndex.level1Index);
        }

        ((Level0Adapter) level0List.getAdapter()).setSelectedIndex(categoryIndex.level0Index);
        level0List.setSelection(categoryIndex.level0Index);
    }

    @Override
    @Deprecated
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public void showAt(View view, Category level2Category) {
        updateAdapters(level2Category);
        super.showAsDropDown(view);
    }

    /**
     * Plain holder for a category's position at each level; unset fields stay 0.
     */
    public static class CategoryIndex {
        public CategoryIndex() {

        }

        public CategoryIndex(int level0Index, int level1Index, int level2Index) {
            this.level0Index = level0Index;
            this.level1Index = level1Index;
            this.level2Index = level2Index;
        }

        public CategoryIndex(int level0Index) {
            this.level0Index = level0Index;
        }

        public CategoryIndex(int level0Index, int level1Index) {
            this.level0Index = level0Index;
            this.level1Index = level1Index;
        }

        public int level0Index = 0;
        public int level1Index = 0;
        public int level2Index = 0;

        @Override
        public String toString() {
            return "CategoryIndex{" +
                    "level0Index=" + level0Index +
                    ", level1Index=" + level1Index +
                    ", level2Index=" + level2Index +
                    '}';
        }
    }
}
