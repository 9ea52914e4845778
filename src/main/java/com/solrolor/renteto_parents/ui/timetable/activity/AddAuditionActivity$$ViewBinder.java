/*
 * Binds the ten views of the trial-lesson booking screen onto the fields of an
 * AddAuditionActivity, and clears them again. bind looks up each id in source through the finder.
 * Each lookup is required, so a view missing from the layout fails at bind time, naming the field
 * in the message. castView then converts the view to the field's declared type. unbind sets every
 * field back to null, so the activity stops holding view references once it is unbound.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class AddAuditionActivity$$ViewBinder<T extends AddAuditionActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Field order follows the activity's declarations; every id must exist in the layout that
     * source holds.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.auditionLessonNameIndicator = finder.castView((View) finder.findRequiredView(source, R.id.auditionLessonNameIndicator, "field 'auditionLessonNameIndicator'"), R.id.auditionLessonNameIndicator, "field 'auditionLessonNameIndicator'");
        target.auditionLessonName = finder.castView((View) finder.findRequiredView(source, R.id.auditionLessonName, "field 'auditionLessonName'"), R.id.auditionLessonName, "field 'auditionLessonName'");
        target.auditionDateIndicator = finder.castView((View) finder.findRequiredView(source, R.id.auditionDateIndicator, "field 'auditionDateIndicator'"), R.id.auditionDateIndicator, "field 'auditionDateIndicator'");
        target.auditionDate = finder.castView((View) finder.findRequiredView(source, R.id.auditionDate, "field 'auditionDate'"), R.id.auditionDate, "field 'auditionDate'");
        target.auditionWeekDate = finder.castView((View) finder.findRequiredView(source, R.id.auditionWeekDate, "field 'auditionWeekDate'"), R.id.auditionWeekDate, "field 'auditionWeekDate'");
        target.auditionDateArea = finder.castView((View) finder.findRequiredView(source, R.id.auditionDateArea, "field 'auditionDateArea'"), R.id.auditionDateArea, "field 'auditionDateArea'");
        target.auditionClockTime = finder.castView((View) finder.findRequiredView(source, R.id.auditionClockTime, "field 'auditionClockTime'"), R.id.auditionClockTime, "field 'auditionClockTime'");
        target.auditionClockTimeArea = finder.castView((View) finder.findRequiredView(source, R.id.auditionClockTimeArea, "field 'auditionClockTimeArea'"), R.id.auditionClockTimeArea, "field 'auditionClockTimeArea'");
        // divider is declared as a plain View, so the found view is assigned without a castView
        // conversion.
        target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.audition = finder.castView((View) finder.findRequiredView(source, R.id.audition, "field 'audition'"), R.id.audition, "field 'audition'");
    }

    @Override
    public void unbind(final T target) {
        // Any field used after unbind is null, so click streams or dialogs touching views must not
        // outlive the binding.
        target.auditionLessonNameIndicator = null;
        target.auditionLessonName = null;
        target.auditionDateIndicator = null;
        target.auditionDate = null;
        target.auditionWeekDate = null;
        target.auditionDateArea = null;
        target.auditionClockTime = null;
        target.auditionClockTimeArea = null;
        target.divider = null;
        target.audition = null;
    }
}
