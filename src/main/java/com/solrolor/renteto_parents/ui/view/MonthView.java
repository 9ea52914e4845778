/*
 * Builds a month calendar grid. For a month it lists day cells from the Monday on or before the
 * 1st to the Sunday on or after the last day, then inflates one seven-cell row per week. Today's
 * cell gets the configured colours. Cells are indexed by their "yyyy-MM-dd" text in itemMap, so
 * setColor, clearColor, setBorder and setNowBorder can restyle one date later. Days of the shown
 * month report clicks to the listener. initMonth moves to another month and rebuilds everything,
 * which discards earlier styling.
 */
package com.solrolor.renteto_parents.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.listener.OnDateClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日历控件界面
 */

public class MonthView extends LinearLayout {
    private int curBackgroundColor = 0;
    private int curTextColor = 0xFF333333;

    private LinearLayout ll_calendar_content;

    private Calendar calendar;
    private DateFormat df;
    private String curDate;

    /**
     * Cells of the grid now shown, keyed by "yyyy-MM-dd"; it is cleared and refilled on every
     * rebuild.
     */
    private Map<String, Item> itemMap;

    private OnDateClickListener onDateClickListener;


    /**
     * Style attributes: the current-day background, defaulting to transparent, and the current-day
     * text colour, defaulting to 0xFF333333.
     */
    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MonthView);
        //背景色
        curBackgroundColor = mTypedArray.getColor(R.styleable.MonthView_mvBackgroundColor, 0);
        //字体颜色
        curTextColor = mTypedArray.getColor(R.styleable.MonthView_mvTextColor, 0xFF333333);
        mTypedArray.recycle();

        init();
    }

    /**
     * Without attributes, today's colours stay at their field defaults: transparent background and
     * 0xFF333333 text.
     */
    public MonthView(Context context) {
        super(context);
        init();
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {
        df = new SimpleDateFormat("yyyy-MM-dd");
        itemMap = new HashMap<String, Item>();
        calendar = Calendar.getInstance();
        // Today is fixed when the view is built; a view kept past midnight still marks the earlier
        // day.
        curDate = df.format(calendar.getTime());

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so layout params are set by hand before the view is added.
        View monthview = inflater.inflate(R.layout.widget_month_view, null);
        ll_calendar_content = (LinearLayout) monthview.findViewById(R.id.ll_calendar_content);
        LinearLayout.LayoutParams lp_row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        monthview.setLayoutParams(lp_row);

        addView(monthview);
        initCalendar();

    }

    public void initMonth(int year, int month) {
        // The day is set to 1 first so that changing month cannot roll over: on the 31st, setting
        // February would otherwise land in March. month is 1-based and is converted to Calendar's
        // 0-based value.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        initCalendar();
    }

    /**
     * Does nothing for dates outside the grid. Cells of neighbouring months are in the map too, so
     * their blank cells can be coloured.
     */
    public void setColor(String date, int backgroundColor, int textColor) {
        if (itemMap.containsKey(date)) {
            itemMap.get(date).textView.setTextColor(textColor);
            itemMap.get(date).textView.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Resets the cell to black text on a transparent background.
     */
    public void clearColor(String date) {
        if (itemMap.containsKey(date)) {
            itemMap.get(date).textView.setTextColor(0xFF000000);
            itemMap.get(date).textView.setBackgroundColor(0);
        }
    }

    /**
     * Replaces the background with a drawable, dropping any colour set by setColor.
     */
    public void setBorder(String date) {
        if (itemMap.containsKey(date)) {
            itemMap.get(date).textView.setBackgroundResource(R.drawable.date_border);
        }
    }

    public void setNowBorder(String date) {
        if (itemMap.containsKey(date)) {
            itemMap.get(date).textView.setBackgroundResource(R.drawable.now_date_border);
        }
    }


    private void initCalendar() {
        ll_calendar_content.removeAllViews();
        List<Item> itemList = new ArrayList<Item>();
        getItems(calendar, itemList);
        // getItems yields whole weeks, so dividing by 7 leaves no remainder; a month takes four to
        // six rows.
        int rows = itemList.size() / 7;
        int columns = 7;
        for (int i = 0; i < rows; i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.widget_month_view_row, null);
            LinearLayout.LayoutParams lp_row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            row.setLayoutParams(lp_row);

            // Each row's seven TextViews are newly inflated, so listeners and colours from a
            // previous month do not carry over.
            List<TextView> tv_item_list = new ArrayList<TextView>();
            tv_item_list.add((TextView) row.findViewById(R.id.tv_item_1));
            tv_item_list.add((TextView) row.findViewById(R.id.tv_item_2));
            tv_item_list.add((TextView) row.findViewById(R.id.tv_item_3));
            tv_item_list.add((TextView) row.findViewById(R.id.tv_item_4));
            tv_item_list.add((TextView) row.findViewById(R.id.tv_item_5));
            tv_item_list.add((TextView) row.findViewById(R.id.tv_item_6));
            tv_item_list.add((TextView) row.findViewById(R.id.tv_item_7));
            for (int j = 0; j < columns; j++) {
                final int order = i * columns + j;
                final Item item = itemList.get(order);
                item.textView = tv_item_list.get(j);

                int day = item.dayOfMonth;
                // Days of neighbouring months get no text and no click listener, but they still
                // get the colours below.
                if (item.isShow) {
                    item.textView.setText(day + "");

                    //设置点击事件
                    item.textView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != onDateClickListener) {
                                onDateClickListener.onDateClick(item.getDate());
                            }
                        }
                    });
                }
                // Today's cell uses the configured colours; every other cell is reset to
                // transparent with 0xFF333333 text.
                if (item.getDate().equals(curDate)) {
                    item.textView.setBackgroundColor(curBackgroundColor);
                    item.textView.setTextColor(curTextColor);
                } else {
                    item.textView.setBackgroundColor(0);
                    item.textView.setTextColor(0xFF333333);
                }
            }
            ll_calendar_content.addView(row);
        }
    }

    /**
     * Fills itemList from the Monday on or before the 1st to the Sunday on or after the last day.
     * DAY_OF_WEEK counts Sunday as 1 and Monday as 2.
     */
    public void getItems(Calendar calendar, List<Item> itemList) {
        itemMap.clear();
        int position = 0;
        int thisMonth = calendar.get(Calendar.MONTH);
        Calendar calendarMin = Calendar.getInstance();
        Calendar calendarMax = Calendar.getInstance();
        calendarMin.setTime(calendar.getTime());
        calendarMax.setTime(calendar.getTime());
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        if (calendarMin.get(Calendar.DAY_OF_MONTH) != 1) {
            calendarMin.set(Calendar.DAY_OF_MONTH, 1);
        }
        int dayOfWeekMin = calendarMin.get(Calendar.DAY_OF_WEEK);
        // For example, a 1st on Wednesday (4) steps back 2 days to Monday, and a 1st on Sunday (1)
        // steps back 6 days.
        if (dayOfWeekMin == 1) {
            calendarMin.add(Calendar.DAY_OF_MONTH, -6);
        } else {
            calendarMin.add(Calendar.DAY_OF_MONTH, 2 - dayOfWeekMin);
        }

        if (calendarMax.get(Calendar.DAY_OF_MONTH) != maxDays) {
            calendarMax.set(Calendar.DAY_OF_MONTH, maxDays);
        }
        int dayOfWeekMax = calendarMax.get(Calendar.DAY_OF_WEEK);
        // A last day on Friday (6) moves forward 2 days to Sunday; a Sunday needs no move.
        if (dayOfWeekMax != 1) {
            calendarMax.add(Calendar.DAY_OF_MONTH, 8 - dayOfWeekMax);
        }

        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(calendarMin.getTime());


        while (calendarNow.compareTo(calendarMax) <= 0) {
            // Only days of the shown month are marked visible; both sides are Calendar's 0-based
            // months.
            boolean isShow = (calendarNow.get(Calendar.MONTH) == thisMonth);
            Item item = new Item(position, isShow,
                    calendarNow.get(Calendar.YEAR),
                    calendarNow.get(Calendar.MONTH),
                    calendarNow.get(Calendar.DAY_OF_MONTH));
            itemList.add(item);
            itemMap.put(item.getDate(), item);
            calendarNow.add(Calendar.DAY_OF_MONTH, 1);
            position++;
        }
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }


    private class Item {
        private int position;
        private boolean isShow;
        private int year, month, dayOfMonth;
        private TextView textView;

        public Item() {
        }

        public Item(int position, boolean isShow, int year, int month, int dayOfMonth) {
            this.position = position;
            this.isShow = isShow;
            this.year = year;
            this.month = month;
            this.dayOfMonth = dayOfMonth;
        }

        /**
         * Builds the yyyy-MM-dd key with the view's formatter; month holds Calendar's 0-based
         * value, so the text shows it 1-based.
         */
        public String getDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            return df.format(calendar.getTime());
        }
    }

}
