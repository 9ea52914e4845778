/*
 * Provides a spinner-like view that shows the selected text with an arrow and, when tapped, opens
 * a popup list of strings directly below itself. The popup and its adapter are built once, on the
 * first open, from the list given to setItemsData, so that list must be supplied before the first
 * tap, and later calls do not change what the popup shows. Choosing a row puts its string in the
 * text view, dismisses the popup and reports the position and string to the SpinnerItemListener.
 * The arrow flips 180 degrees on opening and flips back whenever the popup closes.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.solrolor.renteto_parents.R;

import java.util.ArrayList;

public class XCDropDownListView extends LinearLayout implements AdapterView.OnItemClickListener {

    /**
     * Created lazily on the first open and reused for every later open.
     */
    private PopupWindow popupWindow = null;
    private ArrayList<String> items;
    private TextView selectedText;
    /**
     * Assigned by the ItemAdapter constructor; it is the list the popup shows, and onItemClick
     * reads it.
     */
    private ArrayList<String> adapterItems;
    private SpinnerItemListener spinnerItemListener;
    private ImageView anchorImg;

    /**
     * Every constructor reaches this one, so init runs once per instance.
     */
    public XCDropDownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public XCDropDownListView(Context context) {
        this(context, null);
    }

    public XCDropDownListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.dropdownlist_view, this, true);
        selectedText = (TextView) findViewById(R.id.text);
        anchorImg = (ImageView) findViewById(R.id.anchor);
        // The whole view is the click target, not only the text or the arrow.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }


    private void showPopup() {
        if (popupWindow == null) {
            // Inflated without a parent, so the PopupWindow's wrap-content size determines its
            // layout.
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.dropdownlist_popupwindow, null, false);
            ListView listView = (ListView) popupView.findViewById(R.id.listView);
            if (this.items != null) {
                ItemAdapter adapter = new ItemAdapter(items);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);
                popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The background drawable, together with outside-touchable and focusable, lets a
                // touch outside the popup or a back press dismiss it.
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Runs on every dismissal, whether it comes from an item click, an outside
                        // touch or a back press, and rotates the arrow back to 0 over 300 ms.
                        ObjectAnimator.ofFloat(anchorImg, "rotationX", 0.0f).setDuration(300).start();
                    }
                });
            }

        }
        // Flips the arrow around its horizontal axis over 300 ms each time the popup opens.
        ObjectAnimator.ofFloat(anchorImg, "rotationX", 180.0f).setDuration(300).start();
        popupWindow.showAsDropDown(XCDropDownListView.this);
    }


    private void dismissPopup() {
        popupWindow.dismiss();
    }

    public void setItemsData(ArrayList<String> items) {
        this.items = items;
    }


    public void setItemsText(String text) {
        selectedText.setText(text);
    }

    public void setSpinnerItemListener(SpinnerItemListener spinnerItemListener) {
        this.spinnerItemListener = spinnerItemListener;
    }

    public static interface SpinnerItemListener {
        void onItemSelected(int position, String item);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's list, which is the same list that was passed to
        // setItemsData before the first open.
        String item = adapterItems.get(position);
        selectedText.setText(item);
        dismissPopup();
        if (spinnerItemListener != null) {
            spinnerItemListener.onItemSelected(position, item);
        }
    }


    /**
     * An inner class, so its constructor can write the enclosing view's adapterItems field.
     */
    class ItemAdapter extends BaseAdapter {

        public ItemAdapter(ArrayList<String> strings) {
            adapterItems = strings;
        }


        @Override
        public int getCount() {
            return adapterItems.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dropdown_list_item, null);
                holder = new ViewHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tv);
                holder.divider = convertView.findViewById(R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.label.setText(adapterItems.get(position).toString());
            // The divider is hidden only on the last row; with 3 items, rows 0 and 1 show it and
            // row 2 does not, and both branches are needed because recycled rows keep their
            // previous visibility.
            if(position==getCount()-1){
                holder.divider.setVisibility(View.GONE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }
            return convertView;
        }


    }

    /**
     * Caches a row's label and divider in its tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView label;
        View divider;
    }

}
