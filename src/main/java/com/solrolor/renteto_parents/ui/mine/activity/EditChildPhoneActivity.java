/*
 * Edits a child's phone number in shortcut or detail mode, selected by EDIT_PHONE_ONLY. On save it
 * rejects a blank number and any number equal to the signed-in parent's phone from UserSession. In
 * shortcut mode it then returns the separator-free text to the caller with result 50. In detail
 * mode it sends the change through StudentTelephonePresenter, whose hideLoading callback returns
 * the same result. Both launchers use request code 49, and no length filter is set here.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.util.ExtrasBuilder;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.StudentTelephonePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ErrorView;
import com.solrolor.renteto_parents.widget.XEditText;

/**
 * 描述：孩子电话修改页面
 */
public class EditChildPhoneActivity extends BaseMvpActivity implements ErrorView {
    private StudentsResponse.Student child;
    @Bind(R.id.childPhone)
    XEditText childPhone;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * @param isEditShortcut 快捷操作
     */
    public static void start(Activity context, boolean isEditShortcut) {
        Intent intent = new Intent(context, EditChildPhoneActivity.class);
        intent.putExtra("EDIT_PHONE_ONLY", isEditShortcut);
        context.startActivityForResult(intent, 49);
    }

    public static void startWithChild(Activity context, StudentsResponse.Student child) {
        Intent intent = new Intent(context, EditChildPhoneActivity.class);
        new ExtrasBuilder()
                .put("CHILD", child)
                .into(intent);
        context.startActivityForResult(intent, 49);
    }

    protected StudentTelephonePresenter buildPresenter() {
        return new StudentTelephonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_childphone;
    }

    @Override
    protected void initViews() {
        // Shortcut mode skips loading a child, so the field starts empty.
        if (getIntent().getBooleanExtra("EDIT_PHONE_ONLY", false))
            return;

        child = getIntent().getParcelableExtra("CHILD");
        if (child == null) {
            showToastResId(R.string.toast_error_child);
            finish();
            return;
        }
        childPhone.setText(child.telephone);
    }

    @OnClick(R.id.save)
    public void onClick() {
        // The blank check uses the raw text with spaces removed, while every later comparison and
        // the returned value use getNonSeparatorText.
        if (TextUtils.isEmpty(childPhone.getText().toString().replace(" ", ""))) {
            showToastResId(R.string.toast_empty_child_phone);
        } else if (childPhone.getNonSeparatorText().equals(UserSession.getPhone())) {
            showToastResId(R.string.toast_telephone_error);
        } else {
            if (getIntent().getBooleanExtra("EDIT_PHONE_ONLY", false)) {
                //快捷操作
                Intent intent = new Intent();
                intent.putExtra("CHILD_PHONE", childPhone.getNonSeparatorText());
                setResult(50, intent);
                finish();
            } else {
                //详细操作
                if (childPhone.getNonSeparatorText().equals(child.telephone)) {
                    showToastResId(R.string.toast_nothing_changed);
                } else {
                    ((StudentTelephonePresenter) presenter).updateTelephone(child.id, childPhone.getNonSeparatorText());
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        Intent intent = new Intent();
        // Returns the separator-free number with result 50, the same key and code as the shortcut
        // branch.
        intent.putExtra("CHILD_PHONE", childPhone.getNonSeparatorText());
        setResult(50, intent);
        finish();
    }
}
