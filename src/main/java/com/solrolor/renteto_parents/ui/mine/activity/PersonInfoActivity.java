/*
 * Runs the profile screen: it shows the logged-in user's avatar, username, real name, sex,
 * birthday, address, industry and phone from UserSession, and it lets each row be edited.
 * Username, real name, phone, address and industry rows open other activities. Sex, birthday and
 * avatar rows open an in-place popup or picker whose result goes to EditParentPresenter. onResume
 * re-reads UserSession every time, so edits made elsewhere show on return, and the clearCache
 * callback does the same refresh. For the avatar, the popup starts a TakePhoto capture or album
 * pick with crop, and takeSuccess uploads the resulting path.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.AppLogger;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.CropOptionFactory;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.TakePhotoAboutActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.EditParentPresenter;
import com.solrolor.renteto_parents.ui.mine.view.ClearCacheView;
import com.solrolor.renteto_parents.ui.mine.view.PhotoSelectorPopupWindow;
import com.solrolor.renteto_parents.utils.DateUtils;
import com.solrolor.renteto_parents.widget.SexSelectorPopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;

public class PersonInfoActivity extends TakePhotoAboutActivity implements ClearCacheView {

    @Bind(R.id.personHead)
    CircleImageView personHead;
    @Bind(R.id.personName)
    TextView personName;
    @Bind(R.id.personRealName)
    TextView personRealName;
    @Bind(R.id.personSex)
    TextView personSex;
    @Bind(R.id.personBirthday)
    TextView personBirthday;
    @Bind(R.id.personAddress)
    TextView personAddress;
    @Bind(R.id.personTrade)
    TextView personTrade;
    @Bind(R.id.mobilePhone)
    TextView mobilePhone;

    /**
     * Both popups are built on first use and then reused; timePicker is built once in initViews.
     */
    private SexSelectorPopupWindow sexPopup;
    private PhotoSelectorPopupWindow photoPopup;
    private TimePickerView timePicker;

    @Override
    protected BasePresenter createPresenter() {
        return createPersonInfoPresenter();
    }

    /**
     * When login is needed, the Target stores the caller's class name as payload and this class as
     * the destination.
     */
    public static void start(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, PersonInfoActivity.class));
        } else {
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = activity.getClass().getName();
            target.activityClass = PersonInfoActivity.class;
            LoginActivity.start(activity, target);
        }
    }

    protected EditParentPresenter createPersonInfoPresenter() {
        return new EditParentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initViews() {
        timePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setCyclic(false);
        // Years run from 1900 to the current year without wrapping.
        timePicker.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));
        try {
            // The picker starts on the stored birthday parsed as year-month-day. A null or badly
            // formatted value throws, and the picker falls back to today.
            timePicker.setTime(DateUtils.parseDate(UserSession.getBirthday(), DateUtils.DateFormatPattern.yyyy_MM_dd));
        } catch (Exception e) {
            timePicker.setTime(new Date());
        }
        timePicker.setTitle("选择生日");
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            // A chosen date goes straight to the presenter; the birthday row text changes only
            // when refreshUserInfo runs again.
            @Override
            public void onTimeSelect(Date date) {
                ((EditParentPresenter) presenter).changeBirthday(date);
            }
        });
        // The phone is set once here, not in refreshUserInfo, so it is not re-read on resume after
        // the phone-change screen returns.
        mobilePhone.setText(UserSession.getPhone());
    }

    private void refreshUserInfo() {
        // Loads through the application context and uses the default avatar both as placeholder
        // and on error.
        Glide.with(ParentApplication.getContext())
                .load(UserSession.getAvatar())
                .error(R.mipmap.ic_default_user_avatar)
                .dontAnimate()
                .placeholder(R.mipmap.ic_default_user_avatar)
                .into(personHead);
        personName.setText(UserSession.getUsername());
        personRealName.setText(UserSession.getName());
        // Only 1 shows 男; 0, 2 or any other value shows 女.
        personSex.setText(UserSession.getSex()==1?"男":"女");
        personBirthday.setText(UserSession.getBirthday());
        personAddress.setText(UserSession.getAddress());
        personTrade.setText(UserSession.getIndustry());
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @OnClick({R.id.personHeadContainer, R.id.personNameContainer, R.id.personRealNameContainer
            , R.id.personPhoneContainer, R.id.personSexContainer, R.id.personBirthdayContainer
            , R.id.personAddressContainer, R.id.personTradeContainer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personHeadContainer:
                showPhotoSelector(view);
                break;
            case R.id.personNameContainer:
                EditUserNameActivity.start(this);
                break;
            case R.id.personRealNameContainer:
                EditRealNameActivity.start(this);
                break;
            case R.id.personPhoneContainer:
                ModifyPhoneActivity.start(this);
                break;
            case R.id.personSexContainer:
                showSexSelector(view);
                break;
            case R.id.personBirthdayContainer:
                showBirthdayPicker();
                break;
            case R.id.personAddressContainer:
                ProvinceSelectorActivity.start(this);
                break;
            case R.id.personTradeContainer:
                TradesActivity.start(this);
                break;
        }
    }

    private void showBirthdayPicker() {
        timePicker.show();
    }

    private void showSexSelector(View view) {
        // The popup is built once with the sex stored at the first click; its listener sends the
        // choice to the presenter.
        if (sexPopup == null) {
            sexPopup = new SexSelectorPopupWindow(getActivity(), UserSession.getSex() == 1 ? SexSelectorPopupWindow.Sex.Male : SexSelectorPopupWindow.Sex.Female, new SexSelectorPopupWindow.SexSelectedListener() {
                @Override
                public void onSexSelected(SexSelectorPopupWindow.Sex sex) {
                    ((EditParentPresenter) presenter).changeSex(sex);
                }
            });
        }
        if (!sexPopup.isShowing()) {
            // The selection is reset from UserSession before each show, because the stored sex may
            // have changed since the popup was built.
            sexPopup.setSex(UserSession.getSex()==1 ? SexSelectorPopupWindow.Sex.Male : SexSelectorPopupWindow.Sex.Female);
            sexPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    private void showPhotoSelector(View view) {
        if (photoPopup == null) {
            photoPopup = new PhotoSelectorPopupWindow(getActivity(), new PhotoSelectorPopupWindow.PhotoSourceListener() {
                @Override
                public void onTakePhoto() {
                    // Capture saves to getImageUri and crops; the album option allows one image
                    // with crop. Either result returns through takeSuccess.
                    getTakePhoto().onPickFromCaptureWithCrop(getImageUri(), CropOptionFactory.captureCropOption());
                }

                @Override
                public void onPickFromAlbum() {
                    getTakePhoto().onPickMultipleWithCrop(1, CropOptionFactory.galleryCropOption());
                }
            });
        }
        if (!photoPopup.isShowing()) {
            photoPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void uploadAvatar(String avatarPath) {
        // An empty or null path is ignored rather than uploaded.
        if (!TextUtils.isEmpty(avatarPath)) {
            ((EditParentPresenter) presenter).uploadAvatar(avatarPath);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uses the result's single image, which matches the one-image limit of the album pick.
        uploadAvatar(result.getImage().getPath());
    }

    @Override
    public void clearCache() {
        refreshUserInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only logs; saving and restoring state is left to the superclass.
        AppLogger.Holder.logger.log("PersonInfoActivity", "onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AppLogger.Holder.logger.log("PersonInfoActivity", "onRestoreInstanceState");
    }
}
