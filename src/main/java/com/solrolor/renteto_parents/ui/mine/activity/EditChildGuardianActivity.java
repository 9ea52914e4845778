/*
 * Lets the user edit a child's guardian name in one of two modes, chosen by the launching intent.
 * In shortcut mode (start with true) the field opens empty, and save hands the entered name
 * straight back to the caller with result 52. In detail mode (startWithChild) the passed Student
 * fills the field, and save sends any change through StudentContacterPresenter. The hideLoading
 * callback then returns the same result and closes the screen. Both launchers use request code 51.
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
import com.solrolor.renteto_parents.ui.mine.presenter.StudentContacterPresenter;
import com.solrolor.renteto_parents.ui.mine.view.LoadingView;
import com.solrolor.renteto_parents.widget.XEditText;

/**
 * 描述：更改监护人姓名界面
 */
public class EditChildGuardianActivity extends BaseMvpActivity implements LoadingView {
    /**
     * Set only in detail mode and stays null in shortcut mode. In shortcut mode onClick returns
     * before it reads this field.
     */
    private StudentsResponse.Student child;
    @Bind(R.id.childGuardian)
    XEditText childGuardian;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * @param isEditShortcut 快捷操作
     */
    public static void start(Activity context, boolean isEditShortcut) {
        Intent intent = new Intent(context, EditChildGuardianActivity.class);
        // Only the mode flag is written here, so there is no CHILD extra in shortcut mode.
        intent.putExtra("EDIT_GUARDIAN_NAME_ONLY", isEditShortcut);
        context.startActivityForResult(intent, 51);
    }

    public static void startWithChild(Activity context, StudentsResponse.Student child) {
        Intent intent = new Intent(context, EditChildGuardianActivity.class);
        new ExtrasBuilder()
                .put("CHILD", child)
                .into(intent);
        context.startActivityForResult(intent, 51);
    }

    protected StudentContacterPresenter buildPresenter() {
        return new StudentContacterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_guardian;
    }

    @Override
    protected void initViews() {
        // Shortcut mode skips both the child lookup and the length filter, so the field starts
        // empty with no limit set by this code.
        if (getIntent().getBooleanExtra("EDIT_GUARDIAN_NAME_ONLY", false))
            return;

        child = getIntent().getParcelableExtra("CHILD");
        // A missing child extra shows an error toast and closes the screen rather than showing an
        // empty editor.
        if (child == null) {
            showToastResId(R.string.toast_error_child);
            finish();
            return;
        }
        String GuardianName = child.contacter;
        if (GuardianName == null) GuardianName = "";
        // at most 10 characters, unless the stored value is already longer
        int max = GuardianName.length() > 10 ? GuardianName.length() : 10;
        // The filter is installed before setText because filters also apply to setText. For
        // example, a stored 13-character name gives max 13, so it appears whole, while any new
        // name is still cut at 10.
        childGuardian.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        childGuardian.setText(GuardianName);

    }

    @OnClick(R.id.save)
    public void onClick() {
        // Spaces are stripped from the separator-free text, so input made only of spaces counts as
        // empty and is rejected in both modes.
        if (TextUtils.isEmpty(childGuardian.getNonSeparatorText().replace(" ", ""))) {
            showToastResId(R.string.toast_empty_child_guardian);
        } else {
            if (getIntent().getBooleanExtra("EDIT_GUARDIAN_NAME_ONLY", false)) {
                //快捷操作
                Intent intent = new Intent();
                intent.putExtra("CHILD_GUARDIAN_NAME", childGuardian.getNonSeparatorText());
                setResult(52, intent);
                finish();
            } else {
                // Unchanged text shows a toast instead of a server call. A null stored contacter
                // never equals the non-empty text, so that case always proceeds to the update.
                if (childGuardian.getNonSeparatorText().equals(child.contacter)) {
                    showToastResId(R.string.toast_nothing_changed);
                } else {
                    ((StudentContacterPresenter) presenter).updateContacter(child.id, childGuardian.getNonSeparatorText());
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        // As the LoadingView callback, it returns the field's current separator-free text under
        // the same key and result code as the shortcut path, then closes.
        Intent intent = new Intent();
        intent.putExtra("CHILD_GUARDIAN_NAME", childGuardian.getNonSeparatorText());
        setResult(52, intent);
        finish();
    }
}
