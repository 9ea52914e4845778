/*
 * Links the top-section holder of the course-details list to the views of its item layout, and
 * clears those links again. ButterKnife.bind in the holder's constructor finds this class by name
 * and calls bind, passing the holder as target and its item view as source. The fields cover the
 * header image, name, prices, sign-up and browse counts, the state icon, three labels, and the
 * discount and promotion rows whose visibility the adapter sets. All twenty lookups are required,
 * so each listed id must exist in the top layout.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

/**
 * Only the top holder or a subclass of it can be the target, since bind writes directly into its
 * fields.
 */
public class CourseDetailsAdpater$TopViewHolder$$ViewBinder<T extends CourseDetailsAdpater.TopViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups and casts run in declaration order. A missing id, or a view whose type differs from
   * the field's, stops binding with an error quoting the field description, and the later fields
   * stay unset.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_img, "field 'iv_head_img'");
    target.iv_head_img = finder.castView(view, R.id.iv_head_img, "field 'iv_head_img'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'tv_course_price'");
    target.tv_course_price = finder.castView(view, R.id.tv_course_price, "field 'tv_course_price'");
    view = finder.findRequiredView(source, R.id.tv_course_school_price, "field 'tv_course_school_price'");
    target.tv_course_school_price = finder.castView(view, R.id.tv_course_school_price, "field 'tv_course_school_price'");
    // On this and the next two lookups the field name and the id differ: the view with id
    // tv_moment_quit fills ll_moment_quit, and the description quotes the field, so an error here
    // names ll_moment_quit rather than the id.
    view = finder.findRequiredView(source, R.id.tv_moment_quit, "field 'll_moment_quit'");
    target.ll_moment_quit = finder.castView(view, R.id.tv_moment_quit, "field 'll_moment_quit'");
    view = finder.findRequiredView(source, R.id.tv_moment_join, "field 'll_moment_join'");
    target.ll_moment_join = finder.castView(view, R.id.tv_moment_join, "field 'll_moment_join'");
    view = finder.findRequiredView(source, R.id.tv_free_listen, "field 'll_free_listen'");
    target.ll_free_listen = finder.castView(view, R.id.tv_free_listen, "field 'll_free_listen'");
    view = finder.findRequiredView(source, R.id.tv_signup_count, "field 'tv_signup_count'");
    target.tv_signup_count = finder.castView(view, R.id.tv_signup_count, "field 'tv_signup_count'");
    view = finder.findRequiredView(source, R.id.tv_browse_count, "field 'tv_browse_count'");
    target.tv_browse_count = finder.castView(view, R.id.tv_browse_count, "field 'tv_browse_count'");
    view = finder.findRequiredView(source, R.id.iv_course_state, "field 'iv_course_state'");
    target.iv_course_state = finder.castView(view, R.id.iv_course_state, "field 'iv_course_state'");
    view = finder.findRequiredView(source, R.id.ll_course_action, "field 'll_course_action'");
    target.ll_course_action = finder.castView(view, R.id.ll_course_action, "field 'll_course_action'");
    // rlPackage and rlDisCountPlan are declared as LinearLayout, so the views under these ids must
    // cast to LinearLayout for binding to succeed.
    view = finder.findRequiredView(source, R.id.rlPackage, "field 'rlPackage'");
    target.rlPackage = finder.castView(view, R.id.rlPackage, "field 'rlPackage'");
    view = finder.findRequiredView(source, R.id.rlDisCountPlan, "field 'rlDisCountPlan'");
    target.rlDisCountPlan = finder.castView(view, R.id.rlDisCountPlan, "field 'rlDisCountPlan'");
    view = finder.findRequiredView(source, R.id.llActiveLayout, "field 'llActiveLayout'");
    target.llActiveLayout = finder.castView(view, R.id.llActiveLayout, "field 'llActiveLayout'");
    view = finder.findRequiredView(source, R.id.ivDiscountTip, "field 'ivDiscountTip'");
    target.ivDiscountTip = finder.castView(view, R.id.ivDiscountTip, "field 'ivDiscountTip'");
    // tvActiveTime, tvDisCountIcon and tvDiscountMsg are TextViews that the adapter fills from the
    // promotion tag and the discount entry; llActiveTime is the container whose visibility hides
    // or shows the time texts together.
    view = finder.findRequiredView(source, R.id.tvActiveTime, "field 'tvActiveTime'");
    target.tvActiveTime = finder.castView(view, R.id.tvActiveTime, "field 'tvActiveTime'");
    view = finder.findRequiredView(source, R.id.tvDisCountIcon, "field 'tvDisCountIcon'");
    target.tvDisCountIcon = finder.castView(view, R.id.tvDisCountIcon, "field 'tvDisCountIcon'");
    view = finder.findRequiredView(source, R.id.tvDiscountMsg, "field 'tvDiscountMsg'");
    target.tvDiscountMsg = finder.castView(view, R.id.tvDiscountMsg, "field 'tvDiscountMsg'");
    view = finder.findRequiredView(source, R.id.llActiveTime, "field 'llActiveTime'");
    target.llActiveTime = finder.castView(view, R.id.llActiveTime, "field 'llActiveTime'");
    view = finder.findRequiredView(source, R.id.tvActiveTimeSort, "field 'tvActiveTimeSort'");
    target.tvActiveTimeSort = finder.castView(view, R.id.tvActiveTimeSort, "field 'tvActiveTimeSort'");
  }

  /**
   * Nulls all twenty fields set in bind, so the holder no longer references its views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.iv_head_img = null;
    target.tv_course_name = null;
    target.tv_course_price = null;
    target.tv_course_school_price = null;
    target.ll_moment_quit = null;
    target.ll_moment_join = null;
    target.ll_free_listen = null;
    target.tv_signup_count = null;
    target.tv_browse_count = null;
    target.iv_course_state = null;
    target.ll_course_action = null;
    target.rlPackage = null;
    target.rlDisCountPlan = null;
    target.llActiveLayout = null;
    target.ivDiscountTip = null;
    target.tvActiveTime = null;
    target.tvDisCountIcon = null;
    target.tvDiscountMsg = null;
    target.llActiveTime = null;
    target.tvActiveTimeSort = null;
  }
}
