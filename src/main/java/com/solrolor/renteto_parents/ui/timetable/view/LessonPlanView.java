package com.solrolor.renteto_parents.ui.timetable.view;

import com.renteto.parents.api.response.GoodsDetailResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;
import java.util.Map;

/**
 * View for the lesson plan list. It shows either the plans or no lessons, then the empty page.
 */
public interface LessonPlanView extends TitledView {

    /**
     * Takes the flat list and a map of the same plans grouped by a string key.
     */
    void showLessonPlans(List<GoodsDetailResponse.Result.LessonPlan> lessonPlans,
                         Map<String, List<GoodsDetailResponse.Result.LessonPlan>> groupedLessonPlans);

    void showNoLessons();

    void showEmpty();
}
