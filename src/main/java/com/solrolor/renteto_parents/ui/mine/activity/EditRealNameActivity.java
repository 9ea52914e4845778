/*
 * Edits the parent's real name, pre-filled from UserSession.getName. Views are found manually
 * because shouldBindButterKnife returns false. The save button is observed through RxView clicks
 * composed with an RxUtils transformer, and the subscription is registered through
 * addSubscription. Each click that gets through sends the field text to
 * ParentNamePresenter.updateName. The hideLoading callback returns result 20 with no data and
 * closes, and the screen is launched with request code 19.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.ParentNamePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ToastView;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.XEditText;

import rx.functions.Action1;

public class EditRealNameActivity extends BaseMvpActivity implements ToastView {

    XEditText nameInput;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    public static void start(Activity context) {
        context.startActivityForResult(new Intent(context, EditRealNameActivity.class), 19);
    }

    protected ParentNamePresenter buildPresenter() {
        return new ParentNamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_realname;
    }

    @Override
    protected void initViews() {
        // The manual lookup is required because ButterKnife binding is turned off below. Without
        // it, nameInput would stay null.
        nameInput = (XEditText) findViewById(R.id.realName);
        String realName = UserSession.getName();
        if (realName == null) {
            realName = "";
        }
        // at most 10 characters, unless the stored value is already longer
        int max = realName.length() > 10 ? realName.length() : 10;
        nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        nameInput.setText(realName);

        addSubscription(RxView.clicks(findViewById(R.id.save))
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ((ParentNamePresenter) presenter).updateName(nameInput.getText().toString());
                    }
                }));
        nameInput.post(new Runnable() {
            @Override
            public void run() {
                if (nameInput != null)
                    nameInput.setSelection(UserSession.getName() == null ? 0 : UserSession.getName().length());
            }
        });
    }

    @Override
    protected boolean shouldBindButterKnife() {
        return false;
    }

    @Override
    public void hideLoading() {
        // Only a result code is set. No intent data carries the new name back to the caller.
        setResult(20);
        finish();
    }
}
