/*
 * Shows one relation row. bindRelation sets only the label, while setChecked, called from
 * RelationAdapter.getView, puts the checked text and the check box into the same state.
 */
package com.solrolor.renteto_parents.ui.mine.widget.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

public class RelationViewHolder extends BaseViewHolder<RelationItem> {

    @Bind(R.id.relationName)
    CheckedTextView relationName;
    @Bind(R.id.relationChecker)
    CheckBox relationChecker;

    public RelationViewHolder(View itemView) {
        super(itemView);
        // Must run before bindRelation or setChecked, which would otherwise meet null views.
        ButterKnife.bind(this, itemView);
    }

    public void bindRelation(RelationItem relationItem, int position) {
        relationName.setText(relationItem.getLabel());
    }

    public void setChecked(boolean checked) {
        relationName.setChecked(checked);
        relationChecker.setChecked(checked);
    }
}
