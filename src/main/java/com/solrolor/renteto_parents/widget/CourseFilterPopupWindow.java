/*
 * A drop-down filter panel that edits one CourseFilter held across showings. initViews binds the
 * views and fills a grid with price ranges; a tap on the grid changes the filter's coin value at
 * once. The check boxes are only read when sure is tapped: that writes them into the filter,
 * dismisses the window and passes the same filter object to the FilterListener. Reset unchecks
 * everything and resets the filter without notifying anyone. Each showAsDropDown first re-checks
 * privilege boxes from the stored panicBuy string.
 */
package com.solrolor.renteto_parents.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.entity.CourseFilter;
import com.solrolor.renteto_parents.utils.Constants;

import java.util.Iterator;
import java.util.List;

/**
 * 首页筛选
 */
public class CourseFilterPopupWindow extends BasePopupWindow {
    @Bind(R.id.courseCoins)
    FixedGridView courseCoins;
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind({R.id.freeTrail, R.id.joinAnyTime, R.id.exitAnyTime, R.id.preparing})
    List<CheckBox> attrs;
    @Bind({R.id.multiple, R.id.combo, R.id.panicBuy, R.id.reducePrice, R.id.discount, R.id.groupPrice})
    List<CheckBox> privileges;
    @Bind({R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday})
    List<CheckBox> days;
    @Bind({R.id.morning, R.id.afternoon, R.id.night})
    List<CheckBox> times;

    private CourseFilter filter;


    public CourseFilterPopupWindow(Activity activity, CourseFilter courseFilter) {
        super(activity);
        // A null argument is replaced by an empty filter, so later writes need no null check. A
        // filter passed in is shared and changed in place.
        filter = courseFilter == null ? new CourseFilter() : courseFilter;
    }

    @Override
    protected int getPopupWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupHeight() {
        // Three fifths of the screen height; for example, 1920 px gives 1152.
        return AppInfoUtils.getScreenHeight(activity) * 3 / 5;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_course_filter;
    }

    @Override
    protected void initViews(View contentView) {
        // Binding must come first, because the adapter and listener setup below use the bound
        // fields.
        ButterKnife.bind(this, contentView);
        courseCoins.setAdapter(new CoinAdapter(Constants.priceRanges));
        courseCoins.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((CoinAdapter) courseCoins.getAdapter()).selectPosition(position);
                String coin = (String) ((CoinAdapter) courseCoins.getAdapter()).getItem(position);
                // A label ending in the open-ended suffix has that suffix replaced by "~", turning
                // it into a range with no upper bound.
                if (coin.endsWith("以上")) {
                    coin = coin.replace("以上", "~");
                }
                // Tapping the range already chosen sets courseCoin to null, matching the adapter's
                // deselect, so the highlight and the filter stay in step.
                filter.courseCoin = coin.equals(filter.courseCoin) ? null : coin;
            }
        });
        courseCounter.setVisibility(View.GONE);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppInfoUtils.hideSoftInput(activity);
            }
        });
    }

    @OnClick({R.id.reset, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset:
                resetFilters();
                break;
            case R.id.sure:
                applyFilters();
                break;
        }
    }

    /**
     * 重置筛选条件
     */
    private void resetFilters() {
        // Only the boxes and the grid are cleared here; the filter is cleared by filter.reset
        // below, and no listener is notified.
        for (CheckBox box : attrs) {
            box.setChecked(false);
        }
        for (CheckBox box : privileges) {
            box.setChecked(false);
        }
        for (CheckBox box : days) {
            box.setChecked(false);
        }
        for (CheckBox box : times) {
            box.setChecked(false);
        }
        if (courseCoins.getAdapter() != null) {
            ((CoinAdapter) courseCoins.getAdapter()).selectPosition(-1);
        }
        filter.reset();
    }

    /**
     * 应用筛选条件
     */
    private void applyFilters() {
        // Each checked attribute box becomes the string "1"; each unchecked one becomes null.
        filter.freeTrial = attrs.get(0).isChecked() ? "1" : null;
        filter.joinAnyTime = attrs.get(1).isChecked() ? "1" : null;
        filter.exitAnyTime = attrs.get(2).isChecked() ? "1" : null;
        filter.preparing = attrs.get(3).isChecked() ? "1" : null;
        // Rebuilt from empty each time: the first checked day's tag is assigned, and each later
        // one is appended after a comma. The value stays "" when no day is checked.
        filter.dayOfWeek = "";
        for (CheckBox box : days) {
            if (box.isChecked()) {
                if (TextUtils.isEmpty(filter.dayOfWeek)) {
                    filter.dayOfWeek = box.getTag().toString();
                } else {
                    filter.dayOfWeek += ",";
                    filter.dayOfWeek += box.getTag().toString();
                }
            }
        }
        filter.multiple = privileges.get(0).isChecked() ? "1" : null;
        filter.combo = privileges.get(1).isChecked() ? "1" : null;
        // Built the same way from every checked privilege box, including multiple and combo.
        // restorePrivileges splits this string back into tags.
        filter.panicBuy = "";
        for (CheckBox box : privileges) {
            if (box.isChecked()) {
                if (TextUtils.isEmpty(filter.panicBuy)) {
                    filter.panicBuy = box.getTag().toString();
                } else {
                    filter.panicBuy += ",";
                    filter.panicBuy += box.getTag().toString();
                }
            }
        }
        // Cleared and refilled with the checked time boxes' tags, so tags must already be non-null
        // on the filter.
        filter.tags.clear();
        for (CheckBox box : times) {
            if (box.isChecked()) {
                filter.tags.add(box.getTag().toString());
            }
        }

        // The window is dismissed before the callback, so the listener sees the updated filter
        // with the panel already closed.
        dismiss();

        if (resultListener != null) {
            resultListener.onFilterChanged(filter);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The privilege boxes are re-checked before the window appears, so they show the filter's
        // panicBuy on every opening.
        restorePrivileges();
        super.showAsDropDown(anchor);
    }

    /**
     * 恢复优惠筛选条件
     */
    private void restorePrivileges() {
        // For each non-empty tag, the first unchecked box whose tag equals it is checked. No box
        // is ever unchecked here, and a tag with no matching box is skipped. equals only matches
        // tags that are Strings.
        if (filter != null && filter.panicBuy != null) {
            for (String tag : filter.panicBuy.split(",")) {
                if (!TextUtils.isEmpty(tag)) {
                    Iterator<CheckBox> iterator = privileges.iterator();
                    while (iterator.hasNext()) {
                        CheckBox box = iterator.next();
                        if (tag.equals(box.getTag()) && !box.isChecked()) {
                            box.setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置课程数量
     */
    public void setCourseCount(int count) {
        courseCounter.setVisibility(View.GONE);
        courseCounter.setText(count + "门课程");
    }

    /**
     * Grid adapter over price-range strings that highlights at most one cell; selectedPosition -1
     * means none is highlighted.
     */
    public static class CoinAdapter extends BaseListAdapter {
        private int selectedPosition = -1;

        @Override
        protected BaseViewHolder createViewHolder(LayoutInflater inflater, int i) {
            return createItemHolder(inflater, i);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder base, int i) {
            bindItem((CoinViewHolder) base, i);
        }

        public CoinAdapter(List list) {
            super(list);
        }

        protected CoinViewHolder createItemHolder(LayoutInflater inflater, int i) {
            return new CoinViewHolder(inflater.inflate(R.layout.widget_filter_course_coin, null));
        }

        protected void bindItem(CoinViewHolder base, int i) {
            // Each bind compares its position with selectedPosition, so notifyDataSetChanged after
            // a change redraws the highlight.
            base.bind((String) getItem(i), i == selectedPosition);
        }

        /**
         * Selecting the current position clears it, and any other value becomes the selection. For
         * example, 2 then 2 gives -1, and 2 then 3 gives 3.
         */
        public void selectPosition(int i) {
            if (selectedPosition == i) {
                selectedPosition = -1;
            } else {
                selectedPosition = i;
            }
            notifyDataSetChanged();
        }
    }


    public static class CoinViewHolder extends BaseViewHolder<String> {
        private TextView coinView;

        public CoinViewHolder(View itemView) {
            super(itemView);
            coinView = ((TextView) itemView.findViewById(R.id.coin));
        }

        public void bind(String data, boolean checked) {
            coinView.setText(data);
            // Selection is shown through the enabled state, so every cell that is not selected is
            // disabled.
            coinView.setEnabled(checked);
        }
    }

    private FilterListener resultListener;

    public void setResultListener(FilterListener listener) {
        this.resultListener = listener;
    }

    /**
     * Receives the same CourseFilter instance this window keeps and keeps changing.
     */
    public interface FilterListener {
        public void onFilterChanged(CourseFilter filter);
    }
}
