package com.solrolor.renteto_parents.ui.timetable.callback;

import com.solrolor.renteto_parents.ui.timetable.entity.SettleGroup;

import java.util.List;

/**
 * Callbacks for a course timetable screen: location, date, course name, comments, tags, score
 * summary, refresh, empty state and messages.
 */
public interface CourseTimetableView {

    void showLocation(String location);

    void showDate(String timeText);

    void showCourseName(String courseName);

    void showComments(List<SettleGroup> comments, List<String> signedAt);

    void setRefreshing(boolean ret);

    void setEmptyVisible(boolean b);

    void showTags(List<String> tags);

    void showScoreSummary(int scoreLevel, String scoreDesc, double totalScore);

    void showMessage(String message);

    void hideLoading();

}
