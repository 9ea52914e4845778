/*
 * Lets a user pick a date and a time from a goods item's lesson plans and book a trial lesson.
 * initViews reads AuditionArgs from the intent, wires throttled click streams on the date area,
 * time area and book button, then asks the AuditionPresenter to load the goods detail. Through the
 * LessonPlanView callbacks, showLessonPlans receives a flat plan list and a map keyed by
 * open_date; it picks the first plan and builds two popup pickers. selectedPlan is the shared
 * state that both pickers write and the book button reads. showEmpty opens a success dialog whose
 * confirm either returns a result or opens MyAuditionsActivity.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyAuditionsActivity;
import com.solrolor.renteto_parents.ui.timetable.checkout.AuditionPresenter;
import com.solrolor.renteto_parents.ui.timetable.view.LessonPlanView;
import com.solrolor.renteto_parents.ui.timetable.widget.AppointLessonTimeSelectorPopupWindow;
import com.solrolor.renteto_parents.ui.timetable.widget.adapter.LessonTimeSelectorViewHolder;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class AddAuditionActivity extends BaseMvpActivity implements LessonPlanView {


    @Bind(R.id.auditionLessonNameIndicator)
    LinearLayout auditionLessonNameIndicator;
    @Bind(R.id.auditionLessonName)
    TextView auditionLessonName;
    @Bind(R.id.auditionDateIndicator)
    LinearLayout auditionDateIndicator;
    @Bind(R.id.auditionDate)
    TextView auditionDate;
    @Bind(R.id.auditionWeekDate)
    TextView auditionWeekDate;
    @Bind(R.id.auditionDateArea)
    LinearLayout auditionDateArea;
    @Bind(R.id.auditionClockTime)
    TextView auditionClockTime;
    @Bind(R.id.auditionClockTimeArea)
    LinearLayout auditionClockTimeArea;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.audition)
    Button audition;

    /**
     * Both pickers stay null until showLessonPlans runs, so taps on the date or time area before
     * loading do nothing.
     */
    private AppointLessonTimeSelectorPopupWindow datePicker;
    private AppointLessonTimeSelectorPopupWindow timePicker;


    private String goodsId;
    private String merchantId;
    private String goodsName;
    /**
     * True only when the screen is started through startFromFragment; it decides whether
     * confirming the success dialog sets a result or opens another screen.
     */
    private boolean returnResult;
    private List<GoodsDetailResponse.Result.LessonPlan> lessonPlans;
    /**
     * Maps an open_date to all plans on that day; it is used to refill the time picker whenever
     * the selected date changes.
     */
    private Map<String, List<GoodsDetailResponse.Result.LessonPlan>> lessonPlanMap;
    /**
     * Null until plans arrive, and stays null when the list is empty; the book button refuses to
     * book while it is null.
     */
    private GoodsDetailResponse.Result.LessonPlan selectedPlan;
    private SimpleTipDialog successDialog;

    /**
     * initViews casts presenter to AuditionPresenter, so whatever newPresenter returns must be of
     * that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Logged-in users go straight to this screen. Otherwise the same args travel to LoginActivity
     * as the payload, with this class as the target.
     */
    public static void startFromActivity(Activity activity, String goodsId, String merchantId, String goodsName) {
        AuditionArgs args = new AuditionArgs();
        args.goodsId = goodsId;
        args.goodsName = goodsName;
        args.merchantId = merchantId;
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, AddAuditionActivity.class);
            // The key must match the one initViews reads. The args go in as a Serializable, not a
            // Parcelable.
            intent.putExtra("PARCELABLE_ARGUMENTS", args);
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.activityClass = AddAuditionActivity.class;
            target.payload = args;
            LoginActivity.start(activity, target);
        }
    }

    /**
     * Skips the login check and sets returnResult. The caller's fragment receives request code 25,
     * and result code 32 if the user confirms the success dialog.
     */
    public static void startFromFragment(Fragment fragment, String goodsId, String merchantId, String goodsName) {
        AuditionArgs args = new AuditionArgs();
        args.goodsId = goodsId;
        args.goodsName = goodsName;
        args.merchantId = merchantId;
        args.returnResult = true;
        Intent intent = new Intent(fragment.getActivity(), AddAuditionActivity.class);
        intent.putExtra("PARCELABLE_ARGUMENTS", args);
        fragment.startActivityForResult(intent, 25);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_audition;
    }

    protected AuditionPresenter newPresenter() {
        return new AuditionPresenter();
    }

    @Override
    protected void initViews() {

        // With no args there is nothing to load, so the screen shows a toast and closes before any
        // click stream is wired.
        AuditionArgs args = (AuditionArgs) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        if (args == null) {
            showToastResId(R.string.toast_load_goods_detail_fail);
            finish();
        } else {
            goodsId = args.goodsId;
            goodsName = args.goodsName;
            merchantId = args.merchantId;
            returnResult = args.returnResult;
            //预约试听时间

            addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(auditionDateArea)
                    .compose(RxUtils.<Void>throttleTransformer())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showDatePicker(auditionDateArea);
                        }
                    }));
            //预约时钟时间
            addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(auditionClockTimeArea)
                    .compose(RxUtils.<Void>throttleTransformer())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            showTimePicker(auditionDateArea);
                        }
                    }));
            addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(audition)
                    .compose(RxUtils.<Void>throttleTransformer())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Booking needs a plan. The default comes from the first loaded plan
                            // and is later replaced by picker choices.
                            if (selectedPlan == null) {
                                showToastResId(R.string.toast_no_audition_course);
                            } else {
                                ((AuditionPresenter) presenter).bookAudition(goodsId, merchantId, selectedPlan);
                            }
                        }
                    }));

            // The name is shown at once from the args, while the date and time labels fill in only
            // after the goods detail loads.
            auditionLessonName.setText(goodsName);
            ((AuditionPresenter) presenter).loadGoodsDetail(goodsId);
        }

    }


    private void showDatePicker(View anchor) {
        if (datePicker != null) {
            datePicker.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    private void showTimePicker(View anchor) {
        if (timePicker != null) {
            timePicker.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Example: plans [A, B, C], where A and B share open date d1 and C has d2. selectedPlan
     * becomes A, and the time picker gets map.get(d1), which is [A, B].
     */
    @Override
    public void showLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> plans, Map<String, List<GoodsDetailResponse.Result.LessonPlan>> plansMap) {
        lessonPlans = plans;
        lessonPlanMap = plansMap;
        if (plans.size() != 0) selectedPlan = lessonPlans.get(0);
        initPickers();
    }

    /**
     * Builds both pickers anew on every call. A date choice narrows the time picker to that day's
     * plans and refreshes all labels. A time choice only changes the plan and the clock label.
     */
    private void initPickers() {
        datePicker = new AppointLessonTimeSelectorPopupWindow(getContext(), LessonTimeSelectorViewHolder.SelectionMode.Date);
        datePicker.setLessonPlans(lessonPlans);
        datePicker.setPlanSelectedListener(new AppointLessonTimeSelectorPopupWindow.PlanSelectedListener() {
            @Override
            public void onPlanSelected(GoodsDetailResponse.Result.LessonPlan plan) {
                selectedPlan = plan;
                // This refers to timePicker, which is assigned below. That works because the
                // listener only runs after initPickers has finished.
                timePicker.setLessonPlans(lessonPlanMap.get(plan.open_date));
                updateDateViews();
            }
        });

        timePicker = new AppointLessonTimeSelectorPopupWindow(getContext(), LessonTimeSelectorViewHolder.SelectionMode.Time);
        timePicker.setTimeSelectedListener(new AppointLessonTimeSelectorPopupWindow.TimeSelectedListener() {
            @Override
            public void onTimeSelected(GoodsDetailResponse.Result.LessonPlan plan) {
                selectedPlan = plan;
                updateClockTime();
            }
        });
        // With no plans, no label is touched here; showNoLessons supplies the placeholder text
        // instead.
        if (selectedPlan != null) {
            timePicker.setLessonPlans(lessonPlanMap.get(selectedPlan.open_date));
            updateDateViews();
        }
    }

    @Override
    public void showNoLessons() {
        // No lesson can be booked: placeholder text instead of a date and time.
        auditionDate.setText("无内容");
        auditionClockTime.setText("无内容");
    }

    /**
     * Writes the date, weekday and clock labels from selectedPlan, which must be non-null here.
     */
    private void updateDateViews() {
        auditionDate.setText(selectedPlan.open_date);

        String chineseWeek;
        int week = 0;
        // A week string that is not an integer leaves week at 0, so it falls through to the case 0
        // label.
        try {
            week = Integer.valueOf(selectedPlan.week);
        } catch (NumberFormatException ignored) {
        }
        // "3" maps to the case 3 label. Any value outside 1..6, such as "7" or a parse failure,
        // gets the same label as 0.
        switch (week) {
            case 1:
                chineseWeek = "周一";
                break;
            case 2:
                chineseWeek = "周二";
                break;
            case 3:
                chineseWeek = "周三";
                break;
            case 4:
                chineseWeek = "周四";
                break;
            case 5:
                chineseWeek = "周五";
                break;
            case 6:
                chineseWeek = "周六";
                break;
            case 0:
            default:
                chineseWeek = "周日";
                break;
        }
        auditionWeekDate.setText(chineseWeek);
        // A new date means a new plan, so the clock label must follow it as well.
        updateClockTime();
    }

    private void updateClockTime() {
        auditionClockTime.setText(selectedPlan.class_time);
    }


    /**
     * The dialog is built once and reused on later calls. Confirm and cancel both finish the
     * activity.
     */
    @Override
    public void showEmpty() {
        if (successDialog == null) {
            successDialog = new SimpleTipDialog.Builder()
                    .setContext(this)
                    .setTitle(getString(R.string.text_title_add_audition_success))
                    .setMessage(getString(R.string.content_add_audition_success))
                    .setCancelText(getString(R.string.text_button_sure))
                    .setConfirmText(getString(R.string.text_button_retrieve))
                    .setListener(new SimpleTipDialog.AbstractDismissListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            if (returnResult) {
                                // 32 is the result code a fragment started via startFromFragment
                                // receives.
                                setResult(32);
                            } else {
                                MyAuditionsActivity.startActivity(AddAuditionActivity.this);
                            }
                            finish();
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            super.onCancel(dialog);
                            finish();
                        }
                    })
                    .create();
        }
        successDialog.show();
    }

    /**
     * Serializable so the same object can ride in the intent extra and in the LoginActivity target
     * payload.
     */
    public static class AuditionArgs implements Serializable {
        public String goodsId;
        public String goodsName;
        public String merchantId;
        public boolean returnResult = false;
    }

}
