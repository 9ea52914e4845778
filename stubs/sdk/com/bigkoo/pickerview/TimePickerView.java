/*
 * Stand-in for the bigkoo Android-PickerView library 2.x (com.bigkoo.pickerview), which no package
 * registry serves: a dialog with a date picker limited to the year range; 确定 calls the listener
 * with the picked date.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private int startYear = 1900;
    private int endYear = 2100;
    private Date time;
    private String title;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setCyclic(boolean cyclic) {
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        final DatePicker picker = new DatePicker(context);
        Calendar calendar = Calendar.getInstance();
        calendar.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
        picker.setMinDate(calendar.getTimeInMillis());
        calendar.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
        picker.setMaxDate(calendar.getTimeInMillis());
        calendar.setTime(time != null ? time : new Date());
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        time = picked.getTime();
                        if (listener != null) {
                            listener.onTimeSelect(time);
                        }
                    }
                })
                .show();
    }
}
