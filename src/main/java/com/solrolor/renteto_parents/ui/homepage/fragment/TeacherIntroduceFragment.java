/*
 * Loads one teacher's details, shows the merchant name and introduction, and hands the result to
 * the hosting context. initData reads the teacher id and asks TeacherDetailPresenter for the
 * details, which arrive in showTeacherDetail. setUserVisibleHint asks again each time the page
 * becomes visible after its view exists.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpBindFragment;
import com.solrolor.renteto_parents.ui.homepage.presenter.TeacherDetailPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.TeacherDetailView;

public class TeacherIntroduceFragment extends BaseMvpBindFragment
        implements TeacherDetailView {

    @Bind(R.id.merchantName)
    TextView merchantName;
    @Bind(R.id.introduce)
    TextView introduce;

    private OnTeacherDetailListener detailListener;
    private String teacherId;

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnTeacherDetailListener, otherwise this cast throws
        // ClassCastException on attach.
        detailListener = (OnTeacherDetailListener) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_introduce;
    }

    protected TeacherDetailPresenter createPresenter(){
        return new TeacherDetailPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments()!=null){
            teacherId = getArguments().getString("TEACHER_ID",null);
        }
        ((TeacherDetailPresenter) presenter).loadTeacherDetail(teacherId);
    }
    @Override
    public void showTeacherDetail(TeacherDetailResponse.Result teacherDetail) {
        if (detailListener!= null){
            detailListener.onTeacherDetailLoaded(teacherDetail);
        }

        merchantName.setText(teacherDetail.merchant_name);
        // A null or empty intro is replaced by a fixed placeholder string.
        introduce.setText(TextUtils.isEmpty(teacherDetail.intro)?"无":teacherDetail.intro);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs a created view and a known teacher id, so visibility changes before initData, or
        // without a TEACHER_ID argument, trigger no load.
        if(getView()!=null && isVisibleToUser && teacherId!=null){
            ((TeacherDetailPresenter) presenter).loadTeacherDetail(teacherId);
        }
    }

    /**
     * Implemented by the host. It receives each loaded detail before this fragment fills its own
     * views.
     */
    public interface OnTeacherDetailListener{
        void onTeacherDetailLoaded(TeacherDetailResponse.Result teacherDetail);
    }

}
