/*
 * Shows a sign-up discount: its title, a description built from the sign-up date, and links to
 * matching courses and to the discount rules page. All three values come from the arguments, read
 * in onCreateView just after binding, because loadArguments writes straight into the bound views.
 * Both links use discountId, once as the sort value of a course search and once appended to the
 * rules URL.
 */
package com.solrolor.renteto_parents.ui.timetable.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.utils.Constants;

public class SignUpBenefitFragment extends Fragment {
    @Bind(R.id.cbtn_watch_rule)
    TextView cbtn_watch_rule;
    @Bind(R.id.tv_query_course_benefit)
    TextView tv_query_course_benefit;
    @Bind(R.id.tv_course_benefit_title)
    TextView tv_course_benefit_title;
    @Bind(R.id.tv_course_benefit_describe)
    TextView tv_course_benefit_describe;


    private View rootView;

    /**
     * Argument values, stored only for the description and the two links.
     */
    private String signDate;
    private String title;
    private String discountId;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_signup_benefit, container, false);
        ButterKnife.bind(this, rootView);
        loadArguments();
        return rootView;
    }

    /**
     * Must run after ButterKnife.bind, since it sets text on bound views, and it throws when the
     * fragment has no arguments.
     */
    public void loadArguments() {
        signDate = getArguments().getString("SIGNDATE");
        title = getArguments().getString("TITLE");
        discountId = getArguments().getString("DISCOUNTID");
        tv_course_benefit_title.setText(title);
        // signDate fills the placeholder of the discount_plan_details string resource.
        tv_course_benefit_describe.setText(String.format(getString(R.string.discount_plan_details), signDate));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Both linked views share this handler, and the switch decides by view id.
     */
    @OnClick({R.id.tv_query_course_benefit, R.id.cbtn_watch_rule})
    public void viewsOnClick(View v) {
        switch (v.getId()) {
            // Opens the first tab of a search list with the filter enabled and discountId as its
            // sort value.
            case R.id.tv_query_course_benefit:
                //查看课程优惠
                SearchListActivity.start(this, new SearchFilter.SearchFilterBuilder().setSortBy(discountId).setEnabled(true).buildFirstTab());
                break;
            // Opens the rules page at discountPlanUrl followed by discountId. A null discountId is
            // appended as the text "null" by string concatenation.
            case R.id.cbtn_watch_rule:
                //查看优惠规则
                WebClientActivity.start(this, "优惠规则", Constants.discountPlanUrl + discountId, false);
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Unbinding clears the view fields so the fragment holds no views of the destroyed hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
