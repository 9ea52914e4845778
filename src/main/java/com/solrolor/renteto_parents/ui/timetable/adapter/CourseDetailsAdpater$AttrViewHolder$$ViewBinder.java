/*
 * Connects each field of the course-details attribute holder to its view in the holder's item
 * layout, and later clears those fields again. ButterKnife.bind, called in the holder's
 * constructor, finds this class by name and calls bind once, with the holder as target and its
 * item view as source; unbind reverses that step. Every view here is required, so an item layout
 * that lacks any of these ids stops binding with an error quoting the field name.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

/**
 * T is bounded by the attribute holder so that bind can assign straight to that holder's
 * package-visible fields; each field's declared type decides what the castView call for it must
 * return.
 */
public class CourseDetailsAdpater$AttrViewHolder$$ViewBinder<T extends CourseDetailsAdpater.AttrViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to the type of the field it fills. The
   * quoted string only names the field in the error raised when the id is absent or the view has
   * another type, and such an error leaves the later fields unset.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_campus_name, "field 'tv_campus_name'");
    target.tv_campus_name = finder.castView(view, R.id.tv_campus_name, "field 'tv_campus_name'");
    view = finder.findRequiredView(source, R.id.tv_adaptive_population, "field 'tv_adaptive_population'");
    target.tv_adaptive_population = finder.castView(view, R.id.tv_adaptive_population, "field 'tv_adaptive_population'");
    view = finder.findRequiredView(source, R.id.tv_teaching_target, "field 'tv_teaching_target'");
    target.tv_teaching_target = finder.castView(view, R.id.tv_teaching_target, "field 'tv_teaching_target'");
    view = finder.findRequiredView(source, R.id.tv_course_highlight, "field 'tv_course_highlight'");
    target.tv_course_highlight = finder.castView(view, R.id.tv_course_highlight, "field 'tv_course_highlight'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    target.tv_teacher_name = finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    view = finder.findRequiredView(source, R.id.tv_course_address_detail, "field 'tv_course_address_detail'");
    target.tv_course_address_detail = finder.castView(view, R.id.tv_course_address_detail, "field 'tv_course_address_detail'");
    view = finder.findRequiredView(source, R.id.tv_course_order_detail, "field 'tv_course_order_detail'");
    target.tv_course_order_detail = finder.castView(view, R.id.tv_course_order_detail, "field 'tv_course_order_detail'");
    // The rl_ fields take RelativeLayout views while the others take TextViews, so moving an id
    // between the two groups fails the cast even though the id exists.
    view = finder.findRequiredView(source, R.id.rl_teaching_program, "field 'rl_teaching_program'");
    target.rl_teaching_program = finder.castView(view, R.id.rl_teaching_program, "field 'rl_teaching_program'");
    view = finder.findRequiredView(source, R.id.tv_teaching_program_detail, "field 'tv_teaching_program_detail'");
    target.tv_teaching_program_detail = finder.castView(view, R.id.tv_teaching_program_detail, "field 'tv_teaching_program_detail'");
    view = finder.findRequiredView(source, R.id.rl_recruitment_program, "field 'rl_recruitment_program'");
    target.rl_recruitment_program = finder.castView(view, R.id.rl_recruitment_program, "field 'rl_recruitment_program'");
    view = finder.findRequiredView(source, R.id.tv_recruitment_detail, "field 'tv_recruitment_detail'");
    target.tv_recruitment_detail = finder.castView(view, R.id.tv_recruitment_detail, "field 'tv_recruitment_detail'");
    view = finder.findRequiredView(source, R.id.tv_plan_detail, "field 'tv_plan_detail'");
    target.tv_plan_detail = finder.castView(view, R.id.tv_plan_detail, "field 'tv_plan_detail'");
    view = finder.findRequiredView(source, R.id.rl_belone_campus, "field 'rl_belone_campus'");
    target.rl_belone_campus = finder.castView(view, R.id.rl_belone_campus, "field 'rl_belone_campus'");
  }

  /**
   * Sets back to null each of the thirteen fields that bind assigned, so a holder kept after
   * unbinding no longer holds references to those views.
   */
  @Override
  public void unbind(T target) {
    target.tv_campus_name = null;
    target.tv_adaptive_population = null;
    target.tv_teaching_target = null;
    target.tv_course_highlight = null;
    target.tv_teacher_name = null;
    target.tv_course_address_detail = null;
    target.tv_course_order_detail = null;
    target.rl_teaching_program = null;
    target.tv_teaching_program_detail = null;
    target.rl_recruitment_program = null;
    target.tv_recruitment_detail = null;
    target.tv_plan_detail = null;
    target.rl_belone_campus = null;
  }
}
