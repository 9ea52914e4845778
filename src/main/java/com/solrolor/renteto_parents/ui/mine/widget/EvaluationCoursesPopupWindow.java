/*
 * Shows a popup listing sub-orders by their sub_goods_name and hands the tapped one to a
 * CourseSelectListener. The overrides give BasePopupWindow the layout, the width and the height,
 * and initViews finds the cancel button and the list. setCourses fills the list afterwards, so it
 * must run after initViews has set coursesList. Opening dims the activity to half alpha, and the
 * dismiss listener restores it however the window closes.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.BasePopupWindow;

import java.util.List;

/** 评价课程列表
 */
public class EvaluationCoursesPopupWindow extends BasePopupWindow {
    private Button cancelButton;
    private ListView coursesList;
    private CourseSelectListener listener;
    /**
     * Null until the first setCourses call creates it; later calls only swap its items.
     */
    private CourseAdapter adapter;

    public EvaluationCoursesPopupWindow(Activity activity, CourseSelectListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected int getPopupWidth() {
        // Four fifths of the screen width in integer math, multiplied before dividing: a
        // 1079-pixel screen gives 1079*4/5 = 863, where 1079/5*4 would give 860.
        return AppInfoUtils.getScreenWidth(activity)*4/5;
    }

    @Override
    protected int getPopupHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_evaluation_courses;
    }

    @Override protected void setupWindow() {
        super.setupWindow();
        // Runs on every dismissal, including the cancel button, and undoes the 0.5 alpha set in
        // showAtLocation.
        setOnDismissListener(new OnDismissListener() {
            @Override public void onDismiss() {
                AppInfoUtils.resetBackgroundAlpha(activity);
            }
        });
    }

    @Override protected void initViews(View view) {
        cancelButton = (Button) view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        coursesList = (ListView) view.findViewById(R.id.courses);
        coursesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener, taps do nothing. The cast is needed because the adapter is
                // raw-typed; the item is whatever setCourses passed.
                if (listener != null) {
                    listener.onCourseSelected((ParentOrdersResponse.Result.ParentOrder.ParentSubOrder) adapter.getItem(position));
                }
            }
        });
    }

    /**
     * Needs coursesList, so it must be called after initViews. The first call creates and attaches
     * the adapter; later calls pass the new list to updateItems instead.
     */
    public void setCourses(List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> courses) {
        if (adapter != null) {
            adapter.updateItems(courses);
        } else {
            adapter = new CourseAdapter(courses);
            coursesList.setAdapter(adapter);
        }
    }

    @Override public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims before showing so the window appears over the darkened activity; the dismiss
        // listener resets it.
        AppInfoUtils.setBackgroundAlpha(activity, 0.5F);
        super.showAtLocation(parent, gravity, x, y);
    }

    public interface CourseSelectListener{
        void onCourseSelected(ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder);
    }

    /**
     * Raw-typed adapter whose base hooks delegate to typed overloads that inflate the row layout
     * and cast each item to a sub-order.
     */
    private static final class CourseAdapter extends BaseListAdapter{
        public CourseAdapter(List items) {
            super(items);
        }

        @Override
        protected BaseViewHolder onCreateViewHolder(LayoutInflater inflater, int viewType) {
            return createHolder(inflater,viewType);
        }

        @Override
        protected void bindHolder(BaseViewHolder holder, int position) {
            bindHolder((CourseViewHolder)holder,position);
        }

        protected CourseViewHolder createHolder(LayoutInflater inflater, int viewType){
            // Inflated with no parent, so the row root's layout attributes are ignored and the
            // list assigns its own.
            return new CourseViewHolder(inflater.inflate(R.layout.widget_evaluation_course,null));
        }

        protected void bindHolder(CourseViewHolder holder,int position){
            holder.bind((ParentOrdersResponse.Result.ParentOrder.ParentSubOrder)getItem(position),position);
        }
    }

    private static final class CourseViewHolder extends BaseViewHolder<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder>{
        private TextView nameView;
        public CourseViewHolder(View convertView) {
            super(convertView);
            nameView = (TextView) convertView.findViewById(R.id.name);
        }

        @Override
        public void bind(ParentOrdersResponse.Result.ParentOrder.ParentSubOrder parentSubOrder, int position) {
            nameView.setText(parentSubOrder.sub_goods_name);
        }
    }
}
