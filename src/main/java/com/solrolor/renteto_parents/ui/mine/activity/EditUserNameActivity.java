/*
 * Edits the parent's user name, pre-filled from UserSession.getUsername, with views looked up
 * manually because ButterKnife binding is off. The name read at start is kept in originalName and
 * passed with the new text to ParentUserNamePresenter.updateUserName on each save click that
 * passes the RxUtils transformer. hideLoading returns result 18 with no data and closes the
 * screen. It is launched with request code 17.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.ParentUserNamePresenter;
import com.solrolor.renteto_parents.ui.mine.view.DialogView;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.XEditText;

import rx.functions.Action1;

/**
 * 描述：修改用户名
 */
public class EditUserNameActivity extends BaseMvpActivity implements DialogView {

    XEditText nameInput;
    View saveButton;

    /**
     * A snapshot of the session user name taken in initViews. It sets the cursor position and is
     * sent as the old value with every update, so the same value is used for the life of the
     * screen.
     */
    private String originalName;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    public static void start(Activity context) {
        context.startActivityForResult(new Intent(context, EditUserNameActivity.class), 17);
    }

    protected ParentUserNamePresenter buildPresenter() {
        return new ParentUserNamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_username;
    }

    @Override
    protected boolean shouldBindButterKnife() {
        return false;
    }

    @Override
    protected void initViews() {
        nameInput = (XEditText) findViewById(R.id.userName);
        saveButton = findViewById(R.id.save);
        originalName = UserSession.getUsername();
        // This first setText runs before any filter exists. The second setText below replaces it
        // with the null-safe value once the length filter is in place.
        nameInput.setText(originalName);

        String userName = originalName;
        if (userName == null) {
            userName = "";
        }
        // at most 10 characters, unless the stored value is already longer
        int max = userName.length() > 10 ? userName.length() : 10;
        // For example, a 14-character stored name gives a 14-character limit, so the second
        // setText keeps it whole. A shorter name leaves the cap at 10.
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        nameInput.setText(userName);

        addSubscription(RxView.clicks(saveButton)
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ((ParentUserNamePresenter) presenter).updateUserName(nameInput.getText().toString(), originalName);
                    }
                }));
        nameInput.post(new Runnable() {
            @Override
            public void run() {
                if (nameInput != null)
                    nameInput.setSelection(originalName == null ? 0 : originalName.length());
            }
        });
    }

    @Override
    public void hideLoading() {
        // Only result code 18 is set, with no data intent for the caller.
        setResult(18);
        finish();
    }
}
