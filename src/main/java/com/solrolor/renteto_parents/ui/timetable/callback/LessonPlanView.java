package com.solrolor.renteto_parents.ui.timetable.callback;

import com.renteto.parents.api.response.GoodsDetailResponse;

import java.util.List;

/**
 * Callbacks for a lesson plan screen: campus map, teacher, web pages, merchant, discount plans,
 * discount info, lesson plans and comments.
 */
public interface LessonPlanView{

    void showCartInfo(String campusId, String address, String lng, String lat);
    void showGoodsInfo(String teacherId, String merchantId);

    void showCampus(String url);

    void showTime(String merchantId);

    void showPrice(String discountPlanId);

    void showAddress(String url);

    void showNoLessons();

    void showLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> futureLessons,
                         GoodsDetailResponse.Result.LessonsMinutesBean lessonsMinutes);

    void showError(String merchantId);
}
