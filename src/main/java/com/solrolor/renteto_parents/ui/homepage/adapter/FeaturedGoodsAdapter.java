/*
 * Builds the home page's featured-goods rows: each list position is one stage row with a stage
 * icon, a goods name, two featured course tiles and up to four hot category slots. Data arrives
 * through setGoods; before that, four placeholder rows are shown with null goods. getView reuses a
 * ViewHolder through the view tag and calls bindGood, which fills the views from the good and from
 * Constants image tables indexed by row position, and wires clicks to the GoodsActionListener.
 * Hot-slot click handlers come from a static map keyed by row and slot that outlives any adapter
 * until clearCache empties it.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.FeaturedGoodsResponse;
import com.renteto.parents.common.util.AppLogger.Logger;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主打商品
 */
public class FeaturedGoodsAdapter extends BaseAdapter {

    /**
     * Null until setGoods is called; getCount and getGood treat null as placeholder mode.
     */
    private List<FeaturedGoodsResponse.Result.FeaturedGood> goodsList;

    /**
     * Passed into every bind, and into each hot-slot listener when that listener is first created.
     */
    private final GoodsActionListener listener;

    @Override
    public Object getItem(int i) {
        return getGood(i);
    }

    public FeaturedGoodsAdapter(GoodsActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With no data yet, four rows are reported, and getGood returns null for each, so bindGood
        // only sets the stage icon, the course logos and the click handlers.
        return goodsList == null ? 4 : goodsList.size();
    }

    public FeaturedGoodsResponse.Result.FeaturedGood getGood(int index) {
        // In placeholder mode every index returns null; otherwise an index outside the list throws
        // from List.get.
        return goodsList == null ? null : goodsList.get(index);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_featured_good, null);
            // ViewHolder sets itself as the tag in its constructor, so the else branch can read it
            // back.
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The row position doubles as categoryIndex, which selects the stage icon and cover images
        // and goes into the cache key.
        holder.bindGood(getGood(i), listener, i);
        return view;
    }

    public void setGoods(final List<FeaturedGoodsResponse.Result.FeaturedGood> goods) {
        // notifyDataSetChanged makes the list call getView again, so every visible row is rebound
        // to the new list.
        this.goodsList = goods;
        notifyDataSetChanged();
    }

    static class ViewHolder {

        @Bind({R.id.icon0, R.id.icon1, R.id.icon2, R.id.icon3})
        List<ImageView> icons;
        @Bind({R.id.featuredCategoryName0, R.id.featuredCategoryName1, R.id.featuredCategoryName2, R.id.featuredCategoryName3})
        List<TextView> featuredCategoryNames;
        @Bind({R.id.featuredCategory0, R.id.featuredCategory1, R.id.featuredCategory2, R.id.featuredCategory3})
        List<RelativeLayout> featuredCategories;

        @Bind(R.id.featuredClass0Logo)
        ImageView featuredClass0Logo;
        @Bind(R.id.featuredClass0Name)
        TextView featuredClass0Name;
        @Bind(R.id.featuredClass1Logo)
        ImageView featuredClass1Logo;
        @Bind(R.id.featuredClass1Name)
        TextView featuredClass1Name;
        @Bind(R.id.featuredCategories)
        LinearLayout featuredCategoriesContainer;
        @Bind(R.id.moreGoodsAction)
        TextView moreGoodsAction;
        @Bind(R.id.anchor)
        ImageView anchor;
        @Bind(R.id.goodsName)
        TextView goodsName;

        ViewHolder(final View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }

        /**
         * Views are set only for what the good provides: with a null good, the names, course
         * labels and category strip keep whatever a recycled row last showed.
         */
        void bindGood(final FeaturedGoodsResponse.Result.FeaturedGood good,
                      final GoodsActionListener listener, final int categoryIndex) {

            // Constants.stageIcons needs an entry for every row position; row i uses
            // stageIcons[i].
            anchor.setImageResource(Constants.stageIcons[categoryIndex]);

            if (good != null) {
                goodsName.setText(good.name);
                if (good.goods_otm != null) {
                    // An empty course slot shows the "no featured course" text. Beyond two
                    // courses, only the first two are shown. A null goods_otm shows the "no
                    // featured course" text in both labels.
                    switch (good.goods_otm.size()) {
                        case 0:
                            featuredClass0Name.setText(R.string.text_no_featured_course);
                            featuredClass1Name.setText(R.string.text_no_featured_course);
                            break;
                        case 1:
                            featuredClass0Name.setText(good.goods_otm.get(0).name);
                            featuredClass1Name.setText(R.string.text_no_featured_course);
                            break;
                        default:
                            featuredClass0Name.setText(good.goods_otm.get(0).name);
                            featuredClass1Name.setText(good.goods_otm.get(1).name);
                            break;
                    }
                } else {
                    featuredClass0Name.setText(R.string.text_no_featured_course);
                    featuredClass1Name.setText(R.string.text_no_featured_course);
                }

                if (good.hot == null || good.hot.size() == 0) {
                    featuredCategoriesContainer.setVisibility(View.GONE);
                } else {
                    // All four slots are hidden first so a recycled row keeps none from its
                    // previous bind; then one slot is shown per hot entry. More than four entries
                    // throws IndexOutOfBoundsException on the view lists. A null or empty hot list
                    // hides the container.
                    if (good.hot != null && good.hot.size() != 0) {
                        featuredCategoriesContainer.setVisibility(View.VISIBLE);
                        for (RelativeLayout fc : featuredCategories) {
                            fc.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < good.hot.size(); i++) {
                            featuredCategories.get(i).setVisibility(View.VISIBLE);
                            featuredCategoryNames.get(i).setText(good.hot.get(i).getName());
                            // coverImagesA needs a row for each position and at least as many
                            // columns as hot entries; row 1, slot 2 uses coverImagesA[1][2].
                            icons.get(i).setImageResource(Constants.coverImagesA[categoryIndex][i]);

                            // click listeners are cached per "row-column" key and reused across rebinds
                            String cacheKey = String.format("%s-%s", categoryIndex, i);
                            // The map is static and keyed only by row and slot, so a stored
                            // listener keeps the GoodsActionListener and good it was built with,
                            // even for a later good, until clearCache empties the map.
                            HotCategoryClickListener listener2 = getCachedClickListener(cacheKey);
                            if (listener2 == null) {
                                listener2 = new HotCategoryClickListener(listener, i, good);
                                cacheClickListener(cacheKey, listener2);
                            }
                            featuredCategories.get(i).setOnClickListener(listener2);
                        }
                    }
                }
            }

            // coverImagesB needs at least two columns per row: column 0 for the first course tile
            // and column 1 for the second.
            featuredClass0Logo.setImageResource(Constants.coverImagesB[categoryIndex][0]);
            featuredClass1Logo.setImageResource(Constants.coverImagesB[categoryIndex][1]);

            // A new listener is made on every bind, so it always sees this call's good and
            // listener, unlike the cached slot listeners.
            featuredClass0Logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (good != null) {
                        // A non-null good whose goods_otm is null reports no click at all; an
                        // empty list reports a null id with the placeholder text.
                        if (good.goods_otm != null) {
                            switch (good.goods_otm.size()) {
                                case 0:
                                    listener.onCourseClick(null, ParentApplication.getContext().getString(R.string.text_no_featured_course));
                                    break;
                                default:
                                    listener.onCourseClick(good.goods_otm.get(0).id, good.goods_otm.get(0).name);
                                    break;
                            }
                        }
                    } else {
                        listener.onCourseClick(null, ParentApplication.getContext().getString(R.string.text_no_featured_course));
                    }
                }
            });
            // Reports the second course when at least two courses are present. Any other count
            // reports a null id and the placeholder name.
            featuredClass1Logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (good != null) {
                        if (good.goods_otm != null) {
                            // Three courses give min(3, 2) = 2 and report goods_otm.get(1); one
                            // course gives 1 and falls to the default branch.
                            switch (Math.min(good.goods_otm.size(), 2)) {
                                case 2:
                                    listener.onCourseClick(good.goods_otm.get(1).id, good.goods_otm.get(1).name);
                                    break;
                                default:
                                    listener.onCourseClick(null, ParentApplication.getContext().getString(R.string.text_no_featured_course));
                                    break;
                            }
                        }
                    } else {
                        listener.onCourseClick(null, ParentApplication.getContext().getString(R.string.text_no_featured_course));
                    }
                }
            });


            moreGoodsAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // categoryIndex is the adapter position that getView passed in.
                    listener.onMoreGoodsClick(categoryIndex);
                }
            });
        }

    }

    /**
     * Static, so it is shared by every FeaturedGoodsAdapter and survives after an adapter is
     * dropped until clearCache runs.
     */
    private final static Map<String, HotCategoryClickListener> clickListenerCache = new HashMap<>();

    private final static HotCategoryClickListener getCachedClickListener(final String cacheKey) {
        return clickListenerCache.get(cacheKey);
    }

    private final static void cacheClickListener(final String cacheKey, final HotCategoryClickListener listener) {
        // A key that is already present keeps its first listener.
        if (!clickListenerCache.containsKey(cacheKey)) {
            clickListenerCache.put(cacheKey, listener);
        }
    }

    /**
     * Empties the shared listener map and restarts the instance counter, which only feeds the log
     * message.
     */
    public static void clearCache() {
        clickListenerCache.clear();
        HotCategoryClickListener.instanceCount = 0;
        Logger.ALL.log("FeaturedGoodsAdapter", "buffer cleared");
    }

    private static class HotCategoryClickListener implements View.OnClickListener {

        private static int instanceCount = 0;

        private final GoodsActionListener listener;
        private final int position;
        final FeaturedGoodsResponse.Result.FeaturedGood good;

        public HotCategoryClickListener(final GoodsActionListener listener,
                                        final int position,
                                        final FeaturedGoodsResponse.Result.FeaturedGood good) {
            this.listener = listener;
            this.position = position;
            this.good = good;
            // Logs the running number of listeners built since the last clearCache.
            Logger.ALL.log("ClickImpl", "%s generate instance. %s", "ClickImpl", instanceCount++);
        }

        @Override
        public void onClick(View view) {
            // Reads good.hot at click time; position is the slot index 0 to 3 that the listener
            // was built for.
            listener.onCategoryClick(good.hot.get(position));
        }
    }

    /**
     * Receives the three kinds of row action: more goods by row position, a tapped hot category,
     * and a featured course whose id is null when no course fills that tile.
     */
    public interface GoodsActionListener {

        void onMoreGoodsClick(int categoryIndex);

        void onCategoryClick(Category category);

        void onCourseClick(@Nullable String courseId, String courseName);
    }
}
