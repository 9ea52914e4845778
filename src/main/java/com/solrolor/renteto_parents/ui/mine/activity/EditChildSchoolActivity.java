/*
 * Edits a child's school name with a plain EditText, in shortcut mode (VALUE_ONLY true) or detail
 * mode (child passed through startWithChild). Shortcut save returns CHILD_SCHOOL with result 48
 * directly. Detail save calls StudentSchoolPresenter.updateSchoolName unless the text equals the
 * stored school name, and hideLoading later returns the same result. The blank check, the result
 * and the update all use getText() as typed. Request code 41 is used for both launchers, and no
 * length filter is set.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.util.ExtrasBuilder;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.StudentSchoolPresenter;
import com.solrolor.renteto_parents.ui.mine.view.EmptyView;

/**
 * 描述：编辑孩子学校
 */
public class EditChildSchoolActivity extends BaseMvpActivity implements EmptyView {
    private StudentsResponse.Student child;
    @Bind(R.id.childSchool)
    EditText childSchool;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * @param isEditShortCut 快捷操作
     */
    public static void start(Activity activity, boolean isEditShortCut) {
        Intent intent = new Intent(activity, EditChildSchoolActivity.class);
        // The key here is VALUE_ONLY rather than an EDIT_*_ONLY name. initViews and onClick must
        // read this same key for the shortcut mode to take effect.
        intent.putExtra("VALUE_ONLY", isEditShortCut);
        activity.startActivityForResult(intent, 41);
    }

    public static void startWithChild(Activity activity, StudentsResponse.Student child) {
        Intent intent = new Intent(activity, EditChildSchoolActivity.class);
        new ExtrasBuilder()
                .put("CHILD", child)
                .into(intent);
        activity.startActivityForResult(intent, 41);
    }

    protected StudentSchoolPresenter buildPresenter() {
        return new StudentSchoolPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_childschool;
    }

    @Override
    protected void initViews() {
        if (getIntent().getBooleanExtra("VALUE_ONLY", false)) {
            return;
        }
        // Detail mode requires the CHILD extra. Without it the screen toasts an error and closes.
        child = getIntent().getParcelableExtra("CHILD");
        if (child == null) {
            showToastResId(R.string.toast_error_child);
            finish();
            return;
        }
        childSchool.setText(child.student_school_name);
    }

    @OnClick(R.id.save)
    public void onClick() {
        // Spaces-only input is rejected, but accepted text keeps any spaces. For example, " Oak
        // School " is returned and sent to the presenter with its spaces.
        if (TextUtils.isEmpty(childSchool.getText().toString().replace(" ", ""))) {
            showToastResId(R.string.toast_empty_child_school);
        } else {
            if (getIntent().getBooleanExtra("VALUE_ONLY", false)) {
                //快捷操作
                Intent intent = new Intent();
                intent.putExtra("CHILD_SCHOOL", childSchool.getText().toString());
                setResult(48, intent);
                finish();
            } else {
                //详细操作
                if (childSchool.getText().toString().equals(child.student_school_name)) {
                    showToastResId(R.string.toast_nothing_changed);
                } else {
                    ((StudentSchoolPresenter) presenter).updateSchoolName(child.id, childSchool.getText().toString());
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        Intent intent = new Intent();
        // Returns the field text with result 48, the same key and code as the shortcut branch.
        intent.putExtra("CHILD_SCHOOL", childSchool.getText().toString());
        setResult(48, intent);
        finish();
    }
}
