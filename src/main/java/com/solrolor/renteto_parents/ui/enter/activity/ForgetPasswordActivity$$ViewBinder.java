/*
 * Binds the three step-header TextViews of a ForgetPasswordActivity by id during ButterKnife
 * binding and nulls them on unbind. If any id is missing, findRequiredView fails and names the
 * field in its message.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.enter.activity.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.step1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.step1, "field 'step1'"), R.id.step1, "field 'step1'");
        target.stepIndicator = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.stepIndicator, "field 'stepIndicator'"), R.id.stepIndicator, "field 'stepIndicator'");
        target.step2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.step2, "field 'step2'"), R.id.step2, "field 'step2'");
    }

    @Override
    public void unbind(T target) {
        // Nulling all three fields drops the references to the activity's views once it is
        // unbound.
        target.step1 = null;
        target.stepIndicator = null;
        target.step2 = null;
    }
}
