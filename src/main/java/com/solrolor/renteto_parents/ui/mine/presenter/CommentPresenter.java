/*
 * Loads the goods details behind one order's comment, then sends a new comment or an edit of an
 * existing one for the current parent, and reports to a CommentGoodsView. loadComment stores the
 * fetched result in the comment field. addComment reads the goods, campus, teacher and student ids
 * from that field, so loadComment must succeed before addComment is called. editComment needs no
 * loaded data; it addresses the comment by its id.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddParentCommentParams;
import com.renteto.parents.api.params.CommentGoodsDetailParams;
import com.renteto.parents.api.params.EditParentCommentParams;
import com.renteto.parents.api.response.AddParentCommentResponse;
import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.api.response.EditParentResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.CommentGoodsView;

public class CommentPresenter extends BasePresenter<CommentGoodsView> {


    /**
     * Null until loadComment succeeds. addComment reads it, so it must be set before that call.
     */
    private CommentGoodsDetailResponse.Result comment;

    /**
     * orderId is sent as the subOrderId.
     */
    public void loadComment(String orderId) {
        addSubscription(ParentApi.getCommentGoodsDetail(new CommentGoodsDetailParams.Builder()
                .subOrderId(orderId)
                .build())
                .subscribe(new MessageCallback<CommentGoodsDetailResponse>() {
                    @Override
                    public void onSuccess(CommentGoodsDetailResponse response) {
                        // Stored before the view is told, so addComment can use it. The view then
                        // receives showCommentGoods followed by showLoading.
                        comment = response.result;
                        getView().showCommentGoods(comment);
                        getView().showLoading();
                    }
                }));
    }


    public void addComment(String orderId,
                           String effect,
                           String env,
                           String attitude,
                           String content,
                           String isRecommend,
                           String isAnonymous,
                           String merchantId) {

        // Only plain spaces are removed before the emptiness test. "   " counts as empty and shows
        // the toast, but a tab or line break counts as content. content must not be null.
        if (TextUtils.isEmpty(content.replace(" ", ""))) {
            getView().toast(R.string.toast_empty_comment_content);

        } else {
            getView().showProgressDialog();
            // content fills both curriculumEvaluation and serviceEvaluation. The session id is
            // sent as both parentId and creatorId, and merchantId is applied by
            // buildWithMerchantId.
            addSubscription(ParentApi.addParentComment(new AddParentCommentParams.Builder()
                    .parentId(UserSession.getId())
                    .goodsId(comment.goods_id)
                    .campusId(comment.campus_id)
                    .teacherId(comment.teacher_id)
                    .orderId(orderId)
                    .studentId(comment.student_id)
                    .teachingEnvironmentScore(env)
                    .serviceAttitudeScore(attitude)
                    .classEffectScore(effect)
                    .curriculumEvaluation(content)
                    .serviceEvaluation(content)
                    .isAnonymous(isAnonymous)
                    .creatorId(UserSession.getId())
                    .buildWithMerchantId(merchantId))
                    .subscribe(new MessageCallback<AddParentCommentResponse>() {
                        @Override
                        public void onSuccess(AddParentCommentResponse response) {
                            getView().hideLoading();
                        }
                    }));
        }
    }

    /**
     * The parameter order differs from addComment: content and isAnonymous come before the three
     * scores. Only curriculumEvaluation receives the text, and the current parent is sent as
     * modifierId.
     */
    public void editComment(String id,
                            String content,
                            String isAnonymous,
                            String effect,
                            String attitude,
                            String environment,
                            String merchantId) {
        addSubscription(ParentApi.editParentComment(new EditParentCommentParams.Builder()
                .id(id)
                .isAnonymous(isAnonymous)
                .classEffectScore(effect)
                .serviceAttitudeScore(attitude)
                .teachingEnvironmentScore(environment)
                .modifierId(UserSession.getId())
                .curriculumEvaluation(content)
                .buildWithMerchantId(merchantId))
                .subscribe(new MessageCallback<EditParentResponse>() {
                    @Override
                    public void onSuccess(EditParentResponse response) {
                        getView().hideLoading();
                    }
                }));
    }


}
