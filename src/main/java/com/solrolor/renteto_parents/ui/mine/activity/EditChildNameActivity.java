/*
 * Edits a child's name in shortcut or detail mode, selected by the EDIT_NAME_ONLY extra. Shortcut
 * mode caps input at 10 characters and returns the typed text to the caller with result 8. Detail
 * mode fills the field from the passed Student, caps input at the larger of 10 and the stored
 * length, and submits changes through StudentNamePresenter. The presenter path ends in
 * hideLoading, which returns the same result. Both launchers use request code 7, and the returned
 * CHILD_NAME is the raw field text.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.util.ExtrasBuilder;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.StudentNamePresenter;
import com.solrolor.renteto_parents.ui.mine.view.RetryView;
import com.solrolor.renteto_parents.widget.XEditText;

/**
 * 描述：孩子姓名编辑
 */
public class EditChildNameActivity extends BaseMvpActivity implements RetryView {
    private StudentsResponse.Student child;
    @Bind(R.id.childName)
    XEditText childName;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * @param isEditShortCut 快捷操作
     */
    public static void start(Activity activity, boolean isEditShortCut) {
        Intent intent = new Intent(activity, EditChildNameActivity.class);
        intent.putExtra("EDIT_NAME_ONLY", isEditShortCut);
        activity.startActivityForResult(intent, 7);
    }

    public static void startWithChild(Activity activity, StudentsResponse.Student child) {
        Intent intent = new Intent(activity, EditChildNameActivity.class);
        new ExtrasBuilder()
                .put("CHILD", child)
                .into(intent);
        activity.startActivityForResult(intent, 7);
    }

    protected StudentNamePresenter buildPresenter() {
        return new StudentNamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_childname;
    }

    @Override
    protected void initViews() {
        if (getIntent().getBooleanExtra("EDIT_NAME_ONLY", false)) {
            // Shortcut mode still gets a fixed 10-character cap, because there is no stored name
            // that could exceed it.
            childName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            return;
        }
        child = getIntent().getParcelableExtra("CHILD");
        if (child == null) {
            showToastResId(R.string.toast_error_child);
            finish();
            return;
        }
        String name = child.name;
        if (name == null) name = "";
        // at most 10 characters, unless the stored value is already longer
        int max = name.length() > 10 ? name.length() : 10;
        childName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        childName.setText(name);
        // Posted so that it runs after setText has been applied. The null check covers the case
        // where unbind cleared childName before the posted task runs.
        childName.post(new Runnable() {
            @Override
            public void run() {
                if (childName != null)
                    childName.setSelection(currentName().length());
            }
        });
    }

    /**
     * Returns the child's stored name, or "" when it is null. The catch also absorbs the exception
     * thrown if child itself is null.
     */
    private String currentName() {
        String name = "";
        try {
            if (child.name != null) name = child.name;
        } catch (Exception ignored) {
        }
        return name;
    }

    @OnClick(R.id.save)
    public void onClick() {
        if (TextUtils.isEmpty(childName.getNonSeparatorText().replace(" ", ""))) {
            showToastResId(R.string.toast_empty_child_name);
        } else {
            if (getIntent().getBooleanExtra("EDIT_NAME_ONLY", false)) {
                //快捷操作
                Intent intent = new Intent();
                // The returned value is getText() as shown, while the blank check and the update
                // use getNonSeparatorText.
                intent.putExtra("CHILD_NAME", childName.getText().toString());
                setResult(8, intent);
                finish();
            } else {
                //详细操作
                if (childName.getNonSeparatorText().equals(child.name)) {
                    showToastResId(R.string.toast_nothing_changed);
                } else {
                    ((StudentNamePresenter) presenter).updateName(child.id, childName.getNonSeparatorText());
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        Intent intent = new Intent();
        // Returns the raw field text with result 8, matching what the shortcut branch returns.
        intent.putExtra("CHILD_NAME", childName.getText().toString());
        setResult(8, intent);
        finish();
    }
}
