/*
 * Callback contract a comments presenter uses to drive its screen: pages with a first-page flag,
 * the four rating counts, the end of loading, and the no-more, empty and error states.
 */
package com.solrolor.renteto_parents.ui.timetable.view;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;

import java.util.List;

public interface CommentsView extends TitledView {

    void onFilterChanged(String allCount, String goodCount, String mediumCount, String badCount);

    void showComments(List<GoodsCommentsResponse.Result.GoodsComment> comments, boolean isFirstPage);

    void stopRefreshing();

    void showNoMore();

    void showEmpty();

    void showError();
}
