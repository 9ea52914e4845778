/*
 * Status-aware contract for the parent's comment list: comments arrive with an append flag, and it
 * can also end loading or reload the comments.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.ParentCommentsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface ParentCommentListView extends StatusView {

    void showComments(List<ParentCommentsResponse.Result.ParentComment> comments, boolean append);

    void hideLoading();

    void reloadComments();

}
