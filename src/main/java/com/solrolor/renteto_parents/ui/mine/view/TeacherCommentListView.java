/*
 * Status-aware contract for teachers' comments; each batch of comments comes with an append flag,
 * as on the parent comment list.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.solrolor.renteto_parents.ui.base.upgrade.StatusView;

import java.util.List;

public interface TeacherCommentListView extends StatusView {


    void showComments(List<TeacherCommentsResponse.Result.TeacherComment> comments, boolean append);

}
