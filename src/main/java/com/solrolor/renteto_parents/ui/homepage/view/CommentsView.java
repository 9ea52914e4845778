package com.solrolor.renteto_parents.ui.homepage.view;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

/**
 * Reports comment data through three calls, a comment list, a good/middle/bad summary and a detail
 * line, with all counts and scores passed as Strings and screen states inherited from StatusView.
 */
public interface CommentsView extends StatusView {
    void showCommentList(List<GoodsCommentsResponse.Result.GoodsComment> result);

    void showCommentSummary(String goodCount, String middleCount, String badCount);

    void showCommentDetail(String commentCount, String grade, String courseScore, String serviceScore, String teacherScore);
}
