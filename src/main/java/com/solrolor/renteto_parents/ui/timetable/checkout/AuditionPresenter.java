/*
 * Loads a goods item's lesson schedule and books an audition for one lesson. loadGoodsDetail
 * fetches the detail and keeps only lessons that start more than two hours ahead. It then hands
 * the view one lesson per date plus all kept lessons grouped by date, or shows no lessons when the
 * result is empty, failed or throws. bookAudition reuses the stored detail for campus, address and
 * class name, so booking does nothing until a load has succeeded.
 */
package com.solrolor.renteto_parents.ui.timetable.checkout;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AuditionParams;
import com.renteto.parents.api.params.GoodsDetailParams;
import com.renteto.parents.api.response.AuditionResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.timetable.view.LessonPlanView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

public class AuditionPresenter extends BasePresenter<LessonPlanView> {

    /**
     * Set only on a successful load; bookAudition does nothing while it is null.
     */
    private GoodsDetailResponse.Result goodsDetail;
    /**
     * Both collections are replaced, not cleared, on each load, so lists already passed to the
     * view keep their old contents.
     */
    private Map<String, List<GoodsDetailResponse.Result.LessonPlan>> lessonsByDate = new HashMap<>();
    private List<GoodsDetailResponse.Result.LessonPlan> futureLessons = new ArrayList<>();

    public void loadGoodsDetail(String goodsId) {
        getView().showToast(R.string.toast_loading);
        Subscription s = ParentApi.getGoodsDetail(
                new GoodsDetailParams.Builder()
                        .parentId(UserSession.getId())
                        .goodsId(goodsId)
                        .build())
                .subscribe(new MessageCallback<GoodsDetailResponse>() {
                    @Override
                    public void onSuccess(GoodsDetailResponse response) {
                        // Lessons are filtered before the detail is stored. An empty filtered
                        // list, not an empty server list, decides between showing no lessons and
                        // showing the plans.
                        collectFutureLessons(response.result.lessons);
                        goodsDetail = response.result;
                        if (futureLessons.size() == 0) {
                            getView().showNoLessons();
                        } else {
                            getView().showLessonPlans(futureLessons, lessonsByDate);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        getView().showNoLessons();
                    }

                    @Override
                    public void onException() {
                        super.onException();
                        getView().showNoLessons();
                    }
                });
        addSubscription(s);
    }

    // Keeps lessons starting more than two hours from now, grouped by date;
    // the first lesson of each date also goes into futureLessons.
    private void collectFutureLessons(List<GoodsDetailResponse.Result.LessonPlan> lessons) {
        lessonsByDate = new HashMap<>();
        futureLessons = new ArrayList<>();
        // Current time in whole seconds, to compare with parsed start times, which are also
        // divided by 1000.
        long nowTimestamp = Calendar.getInstance().getTime().getTime() / 1000;
        DateFormat format = SimpleDateFormat.getDateInstance();
        ((SimpleDateFormat) format).applyPattern("yyyy-MM-dd HH:mm");
        for (GoodsDetailResponse.Result.LessonPlan plan : lessons) {
            try {
                long time = 0;
                try {
                    // The start is the part of class_time before the first dash, so a range such
                    // as 09:00-10:30 is read as 09:00 on open_date in the default time zone. A
                    // parse failure leaves time at 0, which drops the lesson.
                    time = format.parse(plan.open_date + " " + plan.class_time.split("-")[0]).getTime() / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The start must be strictly more than 7200 seconds ahead: with now at 10:00, a
                // lesson at 12:00 is dropped and one at 12:01 is kept.
                if (nowTimestamp + 2 * 3600 < time) {
                    // The first kept lesson of each date, in the server's order, becomes that
                    // date's entry in futureLessons; later lessons only join the date's list.
                    if (!lessonsByDate.containsKey(plan.open_date)) {
                        lessonsByDate.put(plan.open_date, new ArrayList<GoodsDetailResponse.Result.LessonPlan>());
                        futureLessons.add(plan);
                    }
                    lessonsByDate.get(plan.open_date).add(plan);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void bookAudition(String goodsId, String merchantId,
                             GoodsDetailResponse.Result.LessonPlan plan) {
        // Without a loaded detail or a chosen plan, the call returns silently without a request or
        // a toast.
        if (goodsDetail != null && plan != null) {
            getView().showToast(R.string.toast_add_audition_updating);
            Subscription s = ParentApi.applyAudition(
                    new AuditionParams.Builder()
                            .campusId(goodsDetail.campus_id)
                            .goodsId(goodsId)
                            .address(goodsDetail.address)
                            .auditionDate(plan.open_date)
                            .auditionTime(plan.class_time)
                            .className(goodsDetail.name)
                            .parentId(UserSession.getId())
                            .phone(UserSession.getPhone())
                            .weekday(plan.week)
                            .buildWithMerchantId(merchantId))
                    .subscribe(new MessageCallback<AuditionResponse>() {
                        @Override
                        public void onSuccess(AuditionResponse response) {
                            // On success the view switches to its empty state; failures are left
                            // to MessageCallback's own handling.
                            getView().showEmpty();
                        }
                    });
            addSubscription(s);
        }
    }
}
