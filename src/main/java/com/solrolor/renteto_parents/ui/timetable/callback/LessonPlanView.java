package com.solrolor.renteto_parents.ui.timetable.callback;

import com.renteto.parents.api.response.GoodsDetailResponse;

import java.util.List;

/**
 * Callbacks for a lesson plan screen: cart data, campus, subject, time, price, goods id, loading,
 * lesson plans and errors.
 */
public interface LessonPlanView{

    void setCartInfo(String goodsId,String packageId,String price,String number);
    void setCampus(String campus, String address);

    void setSubjectName(String subjectName);

    void setTimeText(String timeText);

    void setPriceText(String priceText);

    void setGoodsId(String id);

    void hideLoading();

    void showLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> futureLessons,
                         GoodsDetailResponse.Result.LessonsMinutesBean lessonsMinutes);

    void showError(String message);
}
