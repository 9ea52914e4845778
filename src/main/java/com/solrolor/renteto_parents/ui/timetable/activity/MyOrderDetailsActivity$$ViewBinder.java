/*
 * Connects the order details screen's layout views to the activity's fields and routes clicks on
 * some of them to the activity. The bind method looks up each required view by resource ID, checks
 * its type, and stores it in the matching field on the target. Four of those views also get a
 * click listener that calls the target's onViewClick with the tapped view. The unbind method sets
 * each bound field back to null. A view that is missing or of the wrong type makes binding fail,
 * with a message that names the field.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.widget.OrderHeaderLayout;
import com.solrolor.renteto_parents.widget.FixedListView;
import com.solrolor.renteto_parents.widget.FixedScrollView;

/**
 * The type parameter accepts MyOrderDetailsActivity or any subclass, so a subclass can reuse this
 * binder for the fields it inherits.
 */
public class MyOrderDetailsActivity$$ViewBinder<T extends MyOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder does the lookup inside source (the activity here), so one binder works whether
     * views are found from an activity or from a view.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string appears only in the failure raised when the ID is missing;
        // mentioning both the field and onViewClick shows that both depend on this view.
        view = finder.findRequiredView(source, R.id.tv_quit_query, "field 'tv_quit_query' and method 'onViewClick'");
        // castView checks that the found view is a TextView and fails with the field description
        // otherwise, so a layout type change surfaces at bind time rather than on first use.
        target.tv_quit_query = finder.<TextView>castView(view, R.id.tv_quit_query, "field 'tv_quit_query'");
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a fast double tap runs onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                // Every listener passes the clicked view itself, and onViewClick tells the four
                // sources apart by switching on its ID.
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'tv_evaluate' and method 'onViewClick'");
        target.tv_evaluate = finder.<TextView>castView(view, R.id.tv_evaluate, "field 'tv_evaluate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // From here, views that only need a field reference are found and cast without a listener;
        // click handling for rlCourseLayot is attached by the activity itself in setListeners.
        view = finder.findRequiredView(source, R.id.orderHeader, "field 'orderHeader'");
        target.orderHeader = finder.<OrderHeaderLayout>castView(view, R.id.orderHeader, "field 'orderHeader'");
        view = finder.findRequiredView(source, R.id.rlCourseLayot, "field 'rlCourseLayot'");
        target.rlCourseLayot = finder.<RelativeLayout>castView(view, R.id.rlCourseLayot, "field 'rlCourseLayot'");
        view = finder.findRequiredView(source, R.id.tv_lesson_address, "field 'tv_lesson_address'");
        target.tv_lesson_address = finder.<TextView>castView(view, R.id.tv_lesson_address, "field 'tv_lesson_address'");
        view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'tv_merchant_name'");
        target.tv_merchant_name = finder.<TextView>castView(view, R.id.tv_merchant_name, "field 'tv_merchant_name'");
        view = finder.findRequiredView(source, R.id.iv_course_icon, "field 'iv_course_icon'");
        target.iv_course_icon = finder.<ImageView>castView(view, R.id.iv_course_icon, "field 'iv_course_icon'");
        view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
        target.tv_course_name = finder.<TextView>castView(view, R.id.tv_course_name, "field 'tv_course_name'");
        view = finder.findRequiredView(source, R.id.tv_course_lesson_cost, "field 'tv_course_lesson_cost'");
        target.tv_course_lesson_cost = finder.<TextView>castView(view, R.id.tv_course_lesson_cost, "field 'tv_course_lesson_cost'");
        view = finder.findRequiredView(source, R.id.tv_course_book_cost, "field 'tv_course_book_cost'");
        target.tv_course_book_cost = finder.<TextView>castView(view, R.id.tv_course_book_cost, "field 'tv_course_book_cost'");
        view = finder.findRequiredView(source, R.id.tv_discount_money, "field 'tv_discount_money'");
        target.tv_discount_money = finder.<TextView>castView(view, R.id.tv_discount_money, "field 'tv_discount_money'");
        view = finder.findRequiredView(source, R.id.tv_totel_money, "field 'tv_totel_money'");
        target.tv_totel_money = finder.<TextView>castView(view, R.id.tv_totel_money, "field 'tv_totel_money'");
        view = finder.findRequiredView(source, R.id.tv_lesson_time, "field 'tv_lesson_time'");
        target.tv_lesson_time = finder.<TextView>castView(view, R.id.tv_lesson_time, "field 'tv_lesson_time'");
        view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'tv_order_create_time'");
        target.tv_order_create_time = finder.<TextView>castView(view, R.id.tv_order_create_time, "field 'tv_order_create_time'");
        view = finder.findRequiredView(source, R.id.tv_order_pay_method, "field 'tv_order_pay_method'");
        target.tv_order_pay_method = finder.<TextView>castView(view, R.id.tv_order_pay_method, "field 'tv_order_pay_method'");
        view = finder.findRequiredView(source, R.id.tv_order_tradeNo, "field 'tv_order_tradeNo'");
        target.tv_order_tradeNo = finder.<TextView>castView(view, R.id.tv_order_tradeNo, "field 'tv_order_tradeNo'");
        view = finder.findRequiredView(source, R.id.lessonPlansList, "field 'lessonPlansList'");
        target.lessonPlansList = finder.<FixedListView>castView(view, R.id.lessonPlansList, "field 'lessonPlansList'");
        view = finder.findRequiredView(source, R.id.tv_lesson_time_totel, "field 'tv_lesson_time_totel'");
        target.tv_lesson_time_totel = finder.<TextView>castView(view, R.id.tv_lesson_time_totel, "field 'tv_lesson_time_totel'");
        view = finder.findRequiredView(source, R.id.scroller, "field 'scroller'");
        target.scroller = finder.<FixedScrollView>castView(view, R.id.scroller, "field 'scroller'");
        view = finder.findRequiredView(source, R.id.ll_lesson_plan_layout, "field 'll_lesson_plan_layout'");
        target.ll_lesson_plan_layout = finder.<LinearLayout>castView(view, R.id.ll_lesson_plan_layout, "field 'll_lesson_plan_layout'");
        view = finder.findRequiredView(source, R.id.ll_actionBar, "field 'll_actionBar'");
        target.ll_actionBar = finder.<LinearLayout>castView(view, R.id.ll_actionBar, "field 'll_actionBar'");
        // The address row is both stored in a field and wired to onViewClick, which opens the map
        // when location data has loaded.
        view = finder.findRequiredView(source, R.id.rl_lesson_address, "field 'rl_lesson_address' and method 'onViewClick'");
        target.rl_lesson_address = finder.<RelativeLayout>castView(view, R.id.rl_lesson_address, "field 'rl_lesson_address'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The merchant row is the last of the four clickable views; its branch in onViewClick does
        // nothing until the order response has been received.
        view = finder.findRequiredView(source, R.id.ll_merchant_name, "field 'll_merchant_name' and method 'onViewClick'");
        target.ll_merchant_name = finder.<LinearLayout>castView(view, R.id.ll_merchant_name, "field 'll_merchant_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Clears exactly the 23 fields that bind assigns, so the activity no longer holds views after
     * teardown; listeners set in bind are left on the views.
     */
    @Override public void unbind(T target) {
        target.tv_quit_query = null;
        target.tv_evaluate = null;
        target.orderHeader = null;
        target.rlCourseLayot = null;
        target.tv_lesson_address = null;
        target.tv_merchant_name = null;
        target.iv_course_icon = null;
        target.tv_course_name = null;
        target.tv_course_lesson_cost = null;
        target.tv_course_book_cost = null;
        target.tv_discount_money = null;
        target.tv_totel_money = null;
        target.tv_lesson_time = null;
        target.tv_order_create_time = null;
        target.tv_order_pay_method = null;
        target.tv_order_tradeNo = null;
        target.lessonPlansList = null;
        target.tv_lesson_time_totel = null;
        target.scroller = null;
        target.ll_lesson_plan_layout = null;
        target.ll_actionBar = null;
        target.rl_lesson_address = null;
        target.ll_merchant_name = null;
    }
}
