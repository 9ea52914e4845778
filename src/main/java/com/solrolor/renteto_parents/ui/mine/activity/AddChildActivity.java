/*
 * Screen where a parent fills in a new child's profile and submits it. Each row opens a picker, a
 * popup or a separate editor activity. Every choice is written both into the shared
 * AddStudentParams.Builder and onto the matching TextView, so the builder always holds the form's
 * current values. Editor activities report back through onActivityResult, the photo flow through
 * takeSuccess, and the submit button passes the builder to AddChildPresenter.addStudent. When
 * clearCache is called, the activity returns result code 6 to its caller and closes.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.params.AddStudentParams;
import com.renteto.parents.common.framework.BasePresenter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.CropOptionFactory;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.TakePhotoAboutActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.AddChildPresenter;
import com.solrolor.renteto_parents.ui.mine.view.CacheView;
import com.solrolor.renteto_parents.ui.mine.view.PhotoSelectorPopupWindow;
import com.solrolor.renteto_parents.ui.mine.widget.RelationSelectorPopupWindow;
import com.solrolor.renteto_parents.ui.mine.widget.adapter.RelationHelper;
import com.solrolor.renteto_parents.ui.mine.widget.adapter.RelationItem;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.utils.DateUtils;
import com.solrolor.renteto_parents.widget.SexSelectorPopupWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;

public class AddChildActivity extends TakePhotoAboutActivity implements CacheView {
    @Bind(R.id.childHead)CircleImageView childHead;
    @Bind(R.id.childName)TextView childName;
    @Bind(R.id.childSex)TextView childSex;
    @Bind(R.id.personBirthday)TextView personBirthday;
    @Bind(R.id.childRelation)TextView childRelation;
    @Bind(R.id.childSchool)TextView childSchool;
    @Bind(R.id.childGrade)TextView childGrade;
    @Bind(R.id.phone)TextView phone;
    @Bind(R.id.guardian)TextView guardian;
    private SexSelectorPopupWindow sexPopup;
    private OptionsPickerView<String> gradePicker;
    private PhotoSelectorPopupWindow photoPopup;
    private TimePickerView  birthdayPicker;
    private RelationSelectorPopupWindow relationPopup;
    /**
     * Local file path of the last cropped avatar. It is kept apart from the builder so that submit
     * can re-apply it.
     */
    private String avatarPath;
    /**
     * Single builder shared by every listener and by onActivityResult. A field is set only once
     * the user makes a choice for it, and the same builder instance is passed on every submit.
     */
    private AddStudentParams.Builder studentParams = new AddStudentParams.Builder();

    @Override protected BasePresenter createPresenter() {
        return createAddChildPresenter();
    }

    /**
     * Uses startActivityForResult with request code 5, so the caller can receive result code 6
     * from clearCache.
     */
    public static void start(Activity activity){
        activity.startActivityForResult(new Intent(activity, AddChildActivity.class), 5);
    }

    protected AddChildPresenter createAddChildPresenter() {
        return new AddChildPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_add_child;
    }

    @Override protected void initViews() {
        // Built eagerly here because showBirthdayPicker calls show() without a null check.
        // initViews must therefore run before any birthday tap.
        birthdayPicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        birthdayPicker.setCyclic(false);
        // If the current year is Y, the wheel offers years Y-30 through Y. Cyclic scrolling is
        // off, so the wheel stops at both ends, and today is preselected.
        birthdayPicker.setRange(Calendar.getInstance().get(Calendar.YEAR)-30,Calendar.getInstance().get(Calendar.YEAR));
        birthdayPicker.setTime(new Date());
        birthdayPicker.setTitle("选择生日");
        birthdayPicker.setCancelable(true);
        birthdayPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override public void onTimeSelect(Date date) {
                // The same yyyy_MM_dd-formatted string goes into the request and onto the label,
                // so the displayed date matches what is sent.
                studentParams.birthday(DateUtils.formatDate(date, DateUtils.DateFormatPattern.yyyy_MM_dd));
                personBirthday.setText(DateUtils.formatDate(date, DateUtils.DateFormatPattern.yyyy_MM_dd));
            }
        });
    }
    @OnClick({R.id.addChild,R.id.childHeadContainer,R.id.childNameContainer,R.id.childSexContainer,R.id.childGradeContainer,
            R.id.childRelationContainer,R.id.childSchoolContainer,R.id.childBirthdayContainer,R.id.phoneContainer,
            R.id.guardianContainer})
    public void onClick(View view){
        // Every bound row and the submit button land here, and the case is chosen by the clicked
        // view's id. The four editor activities answer later through onActivityResult rather than
        // here.
        switch (view.getId()){
            case R.id.childHeadContainer:
                showPhotoPopup(view);
                break;
            case R.id.childNameContainer:
                EditChildNameActivity.start(this,true);
                break;
            case R.id.childSexContainer:
                showSexPopup(view);
                break;
            case R.id.childBirthdayContainer:
                showBirthdayPicker();
                break;
            case R.id.childSchoolContainer:
                ChildSchoolsActivity.start(this,true);
                break;
            case R.id.childGradeContainer:
                showGradePicker();
                break;
            case R.id.childRelationContainer:
                showRelationPopup(view);
                break;
            case R.id.guardianContainer:
                EditChildGuardianActivity.start(this,true);
                break;
            case R.id.phoneContainer:
                EditChildPhoneActivity.start(this, true);
                break;
            case R.id.addChild:
                // setAvatar writes the path into the builder only inside a runOnUiThread runnable;
                // setting it here as well makes sure the path is in the params at submit time. An
                // empty path leaves the avatar field as it was.
                if(!TextUtils.isEmpty(avatarPath))studentParams.avatar(avatarPath);
                ((AddChildPresenter)presenter).addStudent(studentParams);
                break;

        }
    }

    private void showRelationPopup(View view) {
        // The popup is created on first use and then reused. Its listener stores the relation code
        // as a string (getCode() + "") and shows the item's label.
        if(relationPopup == null) {
            relationPopup = new RelationSelectorPopupWindow(getActivity(), new RelationSelectorPopupWindow.RelationSelectListener() {
                @Override
                public void onRelationSelected(RelationItem item) {
                    studentParams.relation(item.getCode()+"");
                    childRelation.setText(item.getLabel());
                }
            },RelationHelper.relationOf(1));
        }
        // The isShowing guard stops a second tap from re-showing a popup that is already open. The
        // sex and photo popups use the same guard.
        if(!relationPopup.isShowing()){
            relationPopup.showAtLocation(view, Gravity.CENTER,0, 0);
        }
    }

    private void showPhotoPopup(View view) {
        if (photoPopup == null) {
            photoPopup = new PhotoSelectorPopupWindow(getActivity(), new PhotoSelectorPopupWindow.PhotoSourceListener() {
                @Override
                public void onTakePhoto() {
                    // Camera and album both crop with the same capture crop options into
                    // getImageUri(). The cropped result comes back through takeSuccess.
                    getTakePhoto().onPickFromCaptureWithCrop(getImageUri(), CropOptionFactory.captureCropOption());
                }

                @Override
                public void onPickFromAlbum() {
                    getTakePhoto().onPickFromGalleryWithCrop(getImageUri(),CropOptionFactory.captureCropOption());
                }
            });
        }
        if (!photoPopup.isShowing()) {
            photoPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void showSexPopup(View view) {
        if(sexPopup == null){
            // Created once with Male as its initial value. The listener stores the sex code as a
            // string and shows the sex's label.
            sexPopup = new SexSelectorPopupWindow(getActivity(), SexSelectorPopupWindow.Sex.Male, new SexSelectorPopupWindow.SexSelectedListener() {
                @Override  public void onSexSelected(SexSelectorPopupWindow.Sex sex) {
                    studentParams.sex(sex.getCode()+"");
                    childSex.setText(sex.getLabel());
                }
            });
        }
        if(!sexPopup.isShowing()){
            // setSex(Male) is applied before every showing, not only at construction.
            sexPopup.setSex(SexSelectorPopupWindow.Sex.Male);
            sexPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    private void showBirthdayPicker() {
        birthdayPicker.show();
    }

    private void showGradePicker() {
        if(gradePicker == null){
            gradePicker = new OptionsPickerView<>(this);
            // Two columns: stage names, then grade names per stage, with the third argument true
            // linking the second column to the first. options1 is the stage index and options2 the
            // grade index within that stage. options3 has no column behind it.
            gradePicker.setPicker(Constants.GradeData.getStageNames(), Constants.GradeData.getGradeNames(), true);
            gradePicker.setCyclic(false);
            gradePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override public void onOptionsSelect(int options1, int options2, int options3) {
                    // The label from getGradeLabel(stage, grade) is both sent and shown. For
                    // example, options1 = 0 and options2 = 2 give the label for the third grade of
                    // the first stage.
                    studentParams.grade(Constants.GradeData.getGradeLabel(options1, options2));
                    childGrade.setText(Constants.GradeData.getGradeLabel(options1,options2));
                }
            });
        }
         // Shown on every call, including the first one right after the lazy setup.
         gradePicker.show();
    }
    private void setAvatar(final String avatar) {
        // The path is stored immediately even when it is empty. Only a non-empty path updates the
        // builder and the image.
        this.avatarPath = avatar;
        if(!TextUtils.isEmpty(avatar)) {
            // runOnUiThread keeps the Glide into() call, which must run on the main thread, there
            // whatever thread setAvatar is called from.
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    studentParams.avatar(avatar);
                    Glide.with(ParentApplication.getContext()).load("file://" + avatar).placeholder(R.mipmap.ic_default_child).into(childHead);
                }
            });
        }
    }
    @Override public void takeSuccess(TResult result) {
        // Receives the cropped image from either camera or album, and its local path becomes the
        // avatar.
        setAvatar(result.getImage().getPath());
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case pairs a request code with the one result code its editor returns: 7/8 name,
        // 41/48 school, 49/50 phone, 51/52 guardian. Any other result, or null data, leaves both
        // the label and the builder unchanged.
        switch (requestCode){
            case 7:
                if(resultCode==8&&data!=null){
                    String name=data.getStringExtra("CHILD_NAME");
                    studentParams.name(name);
                    childName.setText(name);
                }
                break;
            case 41:
                if(resultCode==48&&data!=null){
                    String school=data.getStringExtra("CHILD_SCHOOL");
                    // School name and school id arrive together. Both go into the request, and
                    // only the name is shown.
                    String schoolId=data.getStringExtra("CHILD_SCHOOL_ID");
                    studentParams.studentSchoolName(school);
                    studentParams.studentSchoolId(schoolId);
                    childSchool.setText(school);
                }
                break;
            case 49:
                if(resultCode==50&&data!=null){
                    String phone=data.getStringExtra("CHILD_PHONE");
                    studentParams.telephone(phone);
                    this.phone.setText(phone);
                }
                break;
            case 51:
                if(resultCode==52&&data!=null){
                    String guardian=data.getStringExtra("CHILD_GUARDIAN_NAME");
                    studentParams.contacter(guardian);
                    this.guardian.setText(guardian);
                }
                break;
        }
    }

    @Override public void clearCache() {
        // Result code 6 goes back to the activity that called start with request code 5, and then
        // this screen closes.
        setResult(6);
        finish();
    }
}
