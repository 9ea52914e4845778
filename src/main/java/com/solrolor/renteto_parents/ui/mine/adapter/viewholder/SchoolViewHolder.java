/*
 * Shows a child's school in a list row by writing the school's name into the row's name view.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;

public class SchoolViewHolder extends BaseViewHolder<ChildSchoolsResponse.Result.School> {
    /**
     * Field initializers run after super(itemView) returns and before the constructor body, so
     * findView is called only once the row has been passed to the base class.
     */
    private TextView schoolName = (TextView) findView(R.id.name);

    public SchoolViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(ChildSchoolsResponse.Result.School school, int position) {
        schoolName.setText(school.name);
    }
}
