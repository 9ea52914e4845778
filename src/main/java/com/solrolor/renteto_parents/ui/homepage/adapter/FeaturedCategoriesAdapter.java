/*
 * Feeds a fixed list of ten home-page course categories to a list widget, each shown as an icon
 * and a label. The constructor fills two parallel arrays of icons and names, plus a map from name
 * to CategoryItem. getView reads the arrays directly, while getItem and getCategory go through the
 * map. ViewHolder stores itself in the row view's tag, so rows handed back for reuse are rebound
 * without another lookup.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页推荐班型分类
 */
public class FeaturedCategoriesAdapter extends BaseAdapter {

    /**
     * Index i of iconResIds belongs with index i of names, so the two arrays must keep the same
     * order.
     */
    final int[] iconResIds;
    final String[] names;

    /**
     * Keyed by display name, so two equal names would leave a single entry and both positions
     * would return the same item.
     */
    private final Map<String, CategoryItem> categoriesByName;

    @Override
    public Object getItem(int i) {
        return getCategory(i);
    }

    public static final class CategoryItem {

        @DrawableRes
        int iconRes;
        public String name;

        public CategoryItem(@DrawableRes int iconRes, String name) {
            this.iconRes = iconRes;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public FeaturedCategoriesAdapter(){
        categoriesByName = new HashMap<>();
        iconResIds = new int[] {
                R.mipmap.art,
                R.mipmap.sport,
                R.mipmap.language,
                R.mipmap.abroad,
                R.mipmap.primary,
                R.mipmap.primary_2_junior,
                R.mipmap.junior,
                R.mipmap.junior_exam,
                R.mipmap.senior,
                R.mipmap.category
        };
        names = new String[] {
                "艺术", "体育", "语言", "留学", "小学",
                "小升初", "初中", "中考", "高中", "更多分类"
        };
        // The loop runs over names and indexes iconResIds, so iconResIds needs at least as many
        // entries as names.
        for (int i = 0; i < names.length; i++) {
            categoriesByName.put(names[i], new CategoryItem(iconResIds[i], names[i]));
        }
    }

    @Override
    public int getCount() {
        // Ten, matching the names array built in the constructor.
        return names.length;
    }

    public CategoryItem getCategory(int position) {
        // Position 3 reads names[3] and returns the CategoryItem stored under that name; a
        // position outside 0 to 9 throws ArrayIndexOutOfBoundsException.
        return categoriesByName.get(names[position]);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_featured_category, null);
            // The ViewHolder constructor sets the view tag, which is why this branch needs no
            // setTag call.
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Text and icon are set on every call, so a reused row never keeps the previous position's
        // values.
        holder.name.setText(names[i]);
        holder.icon.setImageResource(iconResIds[i]);
        return view;
    }

    static class ViewHolder {

        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;

        ViewHolder(final View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

}
