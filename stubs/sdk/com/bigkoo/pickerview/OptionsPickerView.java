/*
 * Stand-in for the bigkoo Android-PickerView library 2.x (com.bigkoo.pickerview), which no package
 * registry serves: a dialog with one wheel per option column (the second follows the first when
 * linked); 确定 calls the listener with the picked indexes.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private boolean linkage;
    private boolean cyclic = true;
    private int selected1;
    private int selected2;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.linkage = linkage;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker wheel1 = newWheel(options1Items, selected1);
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        final NumberPicker wheel2 = options2Items == null ? null
                : newWheel(secondColumn(selected1), selected2);
        if (wheel2 != null) {
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (linkage) {
                        fill(wheel2, secondColumn(newVal), 0);
                    }
                }
            });
        }
        new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected1 = wheel1.getValue();
                        selected2 = wheel2 != null ? wheel2.getValue() : 0;
                        if (listener != null) {
                            listener.onOptionsSelect(selected1, selected2, 0);
                        }
                    }
                })
                .show();
    }

    private List<T> secondColumn(int option1) {
        if (!linkage) {
            return options2Items.isEmpty() ? new ArrayList<T>() : options2Items.get(0);
        }
        return option1 < options2Items.size() ? options2Items.get(option1) : new ArrayList<T>();
    }

    private NumberPicker newWheel(List<T> items, int value) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        fill(wheel, items, value);
        return wheel;
    }

    private void fill(NumberPicker wheel, List<T> items, int value) {
        String[] labels = new String[Math.max(items.size(), 1)];
        labels[0] = "";
        for (int i = 0; i < items.size(); i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.min(value, labels.length - 1));
        wheel.setWrapSelectorWheel(cyclic);
    }
}
