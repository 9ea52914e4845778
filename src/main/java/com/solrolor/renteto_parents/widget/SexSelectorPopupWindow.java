/*
 * A popup half the screen wide for choosing male or female. Tapping a selector row records the
 * choice in selected and checks that sex's text view and box while unchecking the other pair. OK
 * passes the choice to the SexSelectedListener and dismisses. Showing the popup dims the activity
 * background to half alpha and first applies selected to the views; dismissing restores the
 * background.
 */
package com.solrolor.renteto_parents.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;

public class SexSelectorPopupWindow extends BasePopupWindow {

    public enum Sex {
        /**
         * Codes are Male 1, Female 2, Others 3; the declaration order differs from the code order,
         * so use getCode rather than ordinal for the numeric value.
         */
        Female("女", 2), Male("男", 1), Others("未知", 3);

        private String label;
        private int code;

        Sex(String label, int code) {
            this.label = label;
            this.code = code;
        }

        public String getLabel() {
            return label;
        }

        public int getCode() {
            return code;
        }
    }

    public interface SexSelectedListener {
        void onSexSelected(Sex selectedSex);
    }

    /**
     * The current choice; setSex changes it without touching the views, which catch up the next
     * time the popup is shown.
     */
    private Sex selected;
    private SexSelectedListener listener;

    public SexSelectorPopupWindow(Activity activity, Sex selected, SexSelectedListener listener) {
        super(activity);
        this.selected = selected;
        this.listener = listener;
    }

    @Bind(R.id.male) CheckedTextView male;
    @Bind(R.id.maleChecker) CheckBox maleChecker;
    @Bind(R.id.female) CheckedTextView female;
    @Bind(R.id.femaleChecker) CheckBox femaleChecker;

    @Override
    protected int getPopupWidth() {
        return AppInfoUtils.getScreenWidth(activity) / 2;
    }

    @Override
    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_sex_selector_window;
    }

    @Override
    protected void initViews(View root) {
        // Binds the four fields and the three click handlers through the generated ViewBinder,
        // which the select methods need before they can run.
        ButterKnife.bind(this, root);
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        setAnimationStyle(R.style.WindowPopupAnimationStyle);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppInfoUtils.restoreBackgroundAlpha(activity);
            }
        });
    }

    @OnClick({R.id.ok, R.id.femaleSelector, R.id.maleSelector}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.maleSelector:
                selectMale();
                break;
            case R.id.femaleSelector:
                selectFemale();
                break;
            case R.id.ok:
                // listener must not be null; it receives selected as it stands, which is the value
                // given at construction or to setSex if the user tapped neither row.
                listener.onSexSelected(selected); // notify with selected sex
                dismiss();
                break;
            default:
        }
    }

    private void selectMale() {
        selected = Sex.Male;
        female.setChecked(false);
        male.setChecked(true);
        femaleChecker.setChecked(false);
        maleChecker.setChecked(true);
    }

    private void selectFemale() {
        selected = Sex.Female;
        female.setChecked(true);
        male.setChecked(false);
        femaleChecker.setChecked(true);
        maleChecker.setChecked(false);
    }

    public void setSex(Sex sex) {
        selected = sex;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity before showing; the OnDismissListener set in setupWindow undoes this.
        AppInfoUtils.setBackgroundAlpha(activity, 0.5F);
        // Re-syncs the views so they match selected after setSex or after an earlier dismiss
        // without OK.
        restoreSelection();
        super.showAtLocation(parent, gravity, x, y);
    }

    private void restoreSelection() {
        // A switch on a null enum throws NullPointerException, so selected must be set; Others
        // leaves the check states as they were.
        switch (selected) {
            case Female:
                selectFemale();
                break;
            case Male:
                selectMale();
                break;
            case Others:
                break;
            default:
        }
    }

}
