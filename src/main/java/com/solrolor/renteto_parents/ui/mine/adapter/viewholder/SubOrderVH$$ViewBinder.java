/*
 * Connects each view field of a SubOrderVH to its view in the row and releases them again: bind
 * looks up seven views by id and assigns them, and unbind sets the same seven fields back to null.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class SubOrderVH$$ViewBinder<T extends SubOrderVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the source and puts the quoted field
        // text in its message. castView then converts the view to the field's declared type.
        target.teacherHead = finder.castView((View) finder.findRequiredView(source, R.id.teacherHead, "field 'teacherHead'"), R.id.teacherHead, "field 'teacherHead'");
        target.goodsName = finder.castView((View) finder.findRequiredView(source, R.id.goodsName, "field 'goodsName'"), R.id.goodsName, "field 'goodsName'");
        target.childName = finder.castView((View) finder.findRequiredView(source, R.id.childName, "field 'childName'"), R.id.childName, "field 'childName'");
        target.courseStartDate = finder.castView((View) finder.findRequiredView(source, R.id.courseStartDate, "field 'courseStartDate'"), R.id.courseStartDate, "field 'courseStartDate'");
        target.address = finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
        target.info = finder.castView((View) finder.findRequiredView(source, R.id.info, "field 'info'"), R.id.info, "field 'info'");
        target.payCoins = finder.castView((View) finder.findRequiredView(source, R.id.payCoins, "field 'payCoins'"), R.id.payCoins, "field 'payCoins'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the row's views until it is bound
        // again.
        target.teacherHead = null;
        target.goodsName = null;
        target.childName = null;
        target.courseStartDate = null;
        target.address = null;
        target.info = null;
        target.payCoins = null;
    }
}
