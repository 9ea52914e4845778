/*
 * Shows one link that opens CoursePackageActivity for a goods item and a merchant. Both ids are
 * read from the arguments right after the views are bound in onCreateView, and the views are
 * unbound again in onDestroyView.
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
import com.solrolor.renteto_parents.ui.timetable.activity.CoursePackageActivity;

public class CourseBenefitPackageFragment extends Fragment {

    private View rootView;
    @Bind(R.id.tv_query_benefit_package)
    TextView tv_query_benefit_package;

    /**
     * Both stay null when the argument keys are missing and are passed to CoursePackageActivity as
     * they are.
     */
    private String goodsId;
    private String merchantId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coursebenefit_package, container, false);
        ButterKnife.bind(this, rootView);
        loadArguments();
        return rootView;
    }

    /**
     * Arguments must be set, because getArguments() returns null otherwise and this call throws.
     * Callers must store the goods id under GOODSID.
     */
    public void loadArguments() {
        goodsId = getArguments().getString("GOODSID");
        merchantId = getArguments().getString("MERCHANT_ID");
    }

    @OnClick({R.id.tv_query_benefit_package})
    public void viewsOnClick(View v) {
        // Dispatches on view id, so more ids added to @OnClick can share this handler.
        switch (v.getId()) {
            case R.id.tv_query_benefit_package:
                //查看课程赠送
                CoursePackageActivity.start(this, goodsId, merchantId);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
