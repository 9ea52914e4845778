/*
 * Shows a child's profile and lets the user change each item, sending every change through the
 * EditStudentPresenter. Two copies of the student are kept: child, the last state shown, and
 * editedChild, the working copy that pickers, popups and returning sub-screens write into.
 * refreshChildInfo draws editedChild and then clones it into child, so later comparisons are made
 * against the latest shown values. clearData, the ClearDataView callback, runs that refresh and
 * sets result 16 for the opener, which started this screen with request code 9.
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

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.AppLogger;
import com.renteto.parents.common.util.ExtrasBuilder;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.uitl.CropOptionFactory;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.TakePhotoAboutActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.EditStudentPresenter;
import com.solrolor.renteto_parents.ui.mine.view.ClearDataView;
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

public class EditChildActivity extends TakePhotoAboutActivity implements ClearDataView {
    @Bind(R.id.childHead)
    CircleImageView childHead;
    @Bind(R.id.childName)
    TextView childName;
    @Bind(R.id.childSex)
    TextView childSex;
    @Bind(R.id.personBirthday)
    TextView personBirthday;
    @Bind(R.id.childRelation)
    TextView childRelation;
    @Bind(R.id.childSchool)
    TextView childSchool;
    @Bind(R.id.childGrade)
    TextView childGrade;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.guardian)
    TextView guardian;

    /**
     * Last shown state; its id goes with every update request, it is the baseline for change
     * checks, and it is the data handed to sub-screens.
     */
    private StudentsResponse.Student child;
    /**
     * Working copy: every edit lands here first and becomes child only when refreshChildInfo
     * clones it.
     */
    private StudentsResponse.Student editedChild;
    private SexSelectorPopupWindow sexPopup;
    private RelationSelectorPopupWindow relationPopup;
    private OptionsPickerView<String> gradePicker;
    private TimePickerView timePicker;
    private PhotoSelectorPopupWindow photoPopup;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected EditStudentPresenter buildPresenter() {
        return new EditStudentPresenter();
    }

    /**
     * The student goes under CHILD, which initViews reads back; the caller receives result 16
     * under request code 9.
     */
    public static void start(Activity activity, StudentsResponse.Student child) {
        Intent intent = new Intent(activity, EditChildActivity.class);
        new ExtrasBuilder()
                .put("CHILD", child)
                .applyTo(intent);
        activity.startActivityForResult(intent, 9);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_child;
    }

    @Override
    protected void initViews() {
        child = getIntent().getParcelableExtra("CHILD");
        // Without a student there is nothing to edit, so the screen shows a toast and closes; the
        // return keeps the rest of setup from touching null.
        if (child == null) {
            showToastResId(R.string.toast_error_child);
            finish();
            return;
        }

        // If cloning fails, the working copy starts as a blank Student, which the first refresh
        // then shows and copies into child.
        try {
            editedChild = child.clone();
        } catch (Exception e) {
            editedChild = new StudentsResponse.Student();
        }

        timePicker = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY);
        timePicker.setCyclic(false);
        // Only years from thirty years back up to the current year can be picked: if the current
        // year is Y, the range is Y-30 through Y.
        timePicker.setRange(Calendar.getInstance().get(Calendar.YEAR) - 30, Calendar.getInstance().get(Calendar.YEAR));
        timePicker.setTime(DateUtils.parseDate(child.birthday, DateUtils.DateFormatPattern.yyyy_MM_dd));
        timePicker.setTitle("选择生日");
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                final String birthday = DateUtils.formatDate(date, DateUtils.DateFormatPattern.yyyy_MM_dd);
                // An unchanged date sends nothing. The label is not set here; it shows the new
                // value only after refreshChildInfo runs.
                if (!birthday.equals(child.birthday)) {
                    editedChild.birthday = birthday;
                    ((EditStudentPresenter) presenter).updateBirthday(child.id, birthday);
                }
            }
        });
        refreshChildInfo();
    }

    private void refreshChildInfo() {
        Glide.with(ParentApplication.getContext())
                .load(editedChild.avatar)
                .placeholder(R.mipmap.ic_default_child)
                .error(R.mipmap.ic_default_child)
                .into(childHead);
        childName.setText(editedChild.name);
        // Code "1" shows 男 (male); any other value, null included, shows 女 (female).
        childSex.setText("1".equals(editedChild.sex) ? "男" : "女");
        personBirthday.setText(editedChild.birthday);
        // A null or non-numeric relation makes Integer.valueOf throw NumberFormatException, and
        // the row falls back to 其他 (other).
        try {
            childRelation.setText(RelationHelper.relationName(Integer.valueOf(editedChild.relation)));
        } catch (NumberFormatException e) {
            childRelation.setText("其他");
        }

        // Promotes the working copy to child. If the clone fails, child keeps its previous values
        // while the views show the edited ones.
        try {
            child = editedChild.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        childSchool.setText(editedChild.student_school_name);
        phone.setText(editedChild.telephone);
        childGrade.setText(editedChild.grade);
        guardian.setText(editedChild.contacter);
    }

    @OnClick({R.id.childHeadContainer, R.id.childNameContainer, R.id.childSexContainer, R.id.childBirthdayContainer,
            R.id.childSchoolContainer, R.id.childGradeContainer, R.id.childRelationContainer
            , R.id.addDefaultChild,R.id.guardianContainer,R.id.phoneContainer})
    public void onClick(View view) {
        // Sub-screens receive child, the last refreshed state, and report their results back
        // through onActivityResult.
        switch (view.getId()) {
            case R.id.childHeadContainer:
                showPhotoPopup(view);
                break;
            case R.id.childNameContainer:
                EditChildNameActivity.startWithChild(this, child);
                break;
            case R.id.childSexContainer:
                showSexPopup(view);
                break;
            case R.id.childBirthdayContainer:
                showBirthdayPicker();
                break;
            case R.id.childSchoolContainer:
                ChildSchoolsActivity.startForChild(this, child);
                break;
            case R.id.childGradeContainer:
                showGradePicker();
                break;
            case R.id.childRelationContainer:
                showRelationPopup(view);
                break;
            case R.id.guardianContainer:
                EditChildGuardianActivity.startWithChild(this, child);
                break;
            case R.id.phoneContainer:
                EditChildPhoneActivity.startWithChild(this, child);
                break;
            case R.id.addDefaultChild:
                // The default request is sent only when the child is not already marked "1"; the
                // flag is set on editedChild before the request is made.
                if(!"1".equals(child.is_default)){
                    editedChild.is_default = "1";
                    ((EditStudentPresenter) presenter).setDefault(child.id);
                }
                break;

        }
    }

    private void showRelationPopup(View view) {
        // Built once, so the preselected relation comes from child.relation at that moment; unlike
        // the sex popup, it is not reset on later openings.
        if (relationPopup == null) {
            relationPopup = new RelationSelectorPopupWindow(getContext(), new RelationSelectorPopupWindow.RelationSelectListener() {
                @Override
                public void onRelationSelected(RelationItem item) {
                    // The code is compared as a string with child.relation, so code 2 against "2"
                    // sends nothing.
                    if (!(""+item.getCode()).equals(child.relation)) {
                        editedChild.relation = ""+item.getCode();
                        ((EditStudentPresenter) presenter).updateRelation(child.id,""+item.getCode());
                    }
                }
            },RelationHelper.relationFromString(child.relation));
        }
        // Keeps a second tap from showing the popup again while it is already up.
        if (!relationPopup.isShowing()) {

            relationPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    private void showPhotoPopup(View view) {
        if (photoPopup == null) {
            photoPopup = new PhotoSelectorPopupWindow(getContext(), new PhotoSelectorPopupWindow.PhotoSourceListener() {
                @Override
                public void onTakePhoto() {
                    // Both sources crop the image and report back through takeSuccess, takeFail or
                    // takeCancel.
                    getTakePhoto().onPickFromCaptureWithCrop(getImageUri(), CropOptionFactory.captureCropOption());
                }

                @Override
                public void onPickFromAlbum() {
                    getTakePhoto().onPickFromGalleryWithCrop(getImageUri(), CropOptionFactory.galleryCropOption());
                }
            });
        }
        if (!photoPopup.isShowing()) {
            photoPopup.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void showSexPopup(View view) {
        if (sexPopup == null) {
            sexPopup = new SexSelectorPopupWindow(getContext(), "1".equals(child.sex) ? SexSelectorPopupWindow.Sex.Male : SexSelectorPopupWindow.Sex.Female,
                    new SexSelectorPopupWindow.SexSelectedListener() {
                        @Override
                        public void onSexSelected(SexSelectorPopupWindow.Sex sex) {
                            if (!("" + sex.getCode()).equals(child.sex)) {
                                editedChild.sex = "" + sex.getCode();
                                ((EditStudentPresenter) presenter).updateSex(child.id, "" + sex.getCode());
                            }
                        }
                    });
        }

        if (!sexPopup.isShowing()) {
            // The popup is reused and may still hold an earlier choice, so the selection is reset
            // from child on every opening.
            sexPopup.setSex("1".equals(child.sex) ? SexSelectorPopupWindow.Sex.Male : SexSelectorPopupWindow.Sex.Female);
            sexPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
    }

    private void showBirthdayPicker() {
        timePicker.show();
    }

    /**
     * An empty path is ignored; otherwise the local path is stored on editedChild before the
     * upload starts.
     */
    private void updateAvatar(String path) {
        if (!TextUtils.isEmpty(path)) {
            editedChild.avatar = path;
            ((EditStudentPresenter) presenter).uploadAvatar(child.id, path);
        }
    }

    private void showGradePicker() {
        if (gradePicker == null) {
            gradePicker = new OptionsPickerView<String>(this);
            gradePicker.setPicker(Constants.GradeData.getStageNames(), Constants.GradeData.getGradeNames(), true);
            gradePicker.setCyclic(false);
            gradePicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int stage, int grade, int claz) {
                    // The third index the callback receives is ignored. There is no equality
                    // check, so choosing the current grade still sends an update.
                    String gradeLabel = Constants.GradeData.getGradeLabel(stage, grade);
                    editedChild.grade = gradeLabel;
                    ((EditStudentPresenter) presenter).updateGrade(child.id, gradeLabel);
                }
            });
        }
        gradePicker.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        AppLogger.Holder.logger.log("EditChildActivity", "success");
        // Passes the cropped image's path on; updateAvatar skips it if the path is empty.
        updateAvatar(result.getImage().getPath());
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        AppLogger.Holder.logger.log("EditChildActivity", "cancel");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        AppLogger.Holder.logger.log("EditChildActivity", "Result: %s  Fail: %s", result, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch puts the returned value on screen and in editedChild. clearData then redraws
        // everything, copies editedChild into child and sets result 16.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Unlike the other branches, the name is accepted whatever the result code, as long as
            // data is present.
            case 7: // child name edited
                if (data != null) {
                    String name = data.getStringExtra("CHILD_NAME");
                    childName.setText(name);
                    editedChild.name = name;
                    clearData();
                }
                break;
            // Result 48 carries both the school name and its id; both are stored so the id stays
            // in step with the name on screen.
            case 41: // school selected
                if (resultCode == 48 && data != null) {
                    String school = data.getStringExtra("CHILD_SCHOOL");
                    String schoolId = data.getStringExtra("CHILD_SCHOOL_ID");
                    childSchool.setText(school);
                    editedChild.student_school_id = schoolId;
                    editedChild.student_school_name = school;
                    clearData();
                }
                break;
            case 49: // phone edited
                if (resultCode == 50&&data!=null){
                    String phone2 = data.getStringExtra("CHILD_PHONE");
                    phone.setText(phone2);
                    editedChild.telephone = phone2;
                    clearData();
                }
                break;
            case 51: // guardian edited
                if (resultCode == 52&&data!=null){
                    String name = data.getStringExtra("CHILD_GUARDIAN_NAME");
                    guardian.setText(name);
                    editedChild.contacter = name;
                    clearData();

                }
                break;
        }
    }

    @Override
    public void clearData() {
        // Called after each successful edit; result 16 is set each time and reaches the opener
        // when this screen finishes.
        refreshChildInfo();
        setResult(16);
    }
}
