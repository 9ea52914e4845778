/*
 * Lets a parent give a lesson three star scores, up to 200 characters of text and an anonymous
 * flag, either as a first comment on a sub-order or as an edit of an earlier comment.
 * startForSubOrder and startForEdit pass their data as intent extras with request code 35.
 * initViews reads those extras and fills the views, and for a first comment only it asks
 * CommentPresenter to load the lesson details. The CommentGoodsView callbacks do the rest:
 * showCommentGoods fills the header and keeps the details for submitting, and hideLoading returns
 * result 36, opens CommentSuccessActivity and closes this screen. Back navigation asks for
 * confirmation whenever hasChanges reports edits.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.AmountUtils;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.CommentPresenter;
import com.solrolor.renteto_parents.ui.mine.view.CommentGoodsView;
import com.solrolor.renteto_parents.widget.GradeStar;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;

import rx.functions.Action1;

/**
 * @desc 课程评价
 */
public class CommentOnLessonsActivity extends BaseMvpActivity implements CommentGoodsView {
    @Bind(R.id.teacherHead)
    ImageView teacherHead;
    @Bind(R.id.lessonName)
    TextView lessonName;
    @Bind(R.id.merchantName)
    TextView merchantName;
    @Bind(R.id.lessonTeacher)
    TextView lessonTeacher;
    @Bind(R.id.commentContentBox)
    EditText commentContentBox;
    @Bind(R.id.inputLimitTip)
    TextView inputLimitTip;
    @Bind(R.id.effectScore)
    GradeStar effectScore;
    @Bind(R.id.environmentScore)
    GradeStar environmentScore;
    @Bind(R.id.attitudeScore)
    GradeStar attitudeScore;
    @Bind(R.id.anonymousIcon)
    ImageView anonymousIcon;
    @Bind(R.id.anonymousComment)
    LinearLayout anonymousComment;
    @Bind(R.id.commentOnLessons)
    TextView commentOnLessons;
    /**
     * Sent with both adds and edits; it comes from the intent when editing and is replaced by the
     * loaded value in showCommentGoods.
     */
    private String merchantId;
    /**
     * Only startForSubOrder sets this, and it is the key passed to loadComment.
     */
    private String subOrderId;
    /**
     * A non-empty value switches the screen to edit mode through hasOldComment.
     */
    private String oldCommentId;
    /**
     * Stays null until showCommentGoods runs; if it is still null at submit time, addComment sends
     * a null order id.
     */
    private CommentGoodsDetailResponse.Result goodsDetail;
    private boolean hasOldComment = false;
    /**
     * Sent to the presenter as "1" when true and "2" otherwise.
     */
    private boolean anonymous = false;

    /**
     * Built on first use in showExitDialog and reused after that.
     */
    private SimpleTipDialog exitDialog;
    private String goodsName;
    private String teacherName;
    private String belongMerchantName;
    private String oldCommentContent;
    /**
     * These three scores and oldCommentContent prefill the form and are also the baseline that
     * hasChanges compares against.
     */
    private String classEffectScore;
    private String serviceAttitudeScore;
    private String teachingEnvironmentScore;
    /**
     * Only the exact string "1" marks the old comment as anonymous.
     */
    private String oldCommentIsAnonymous;
    private String teacherHeadImg;

    @Override
    protected BasePresenter createPresenter() {
        // The casts to CommentPresenter in initViews and in the submit methods rely on
        // newPresenter returning that type, including in any override.
        return newPresenter();
    }

    /**
     * 首次评价
     */
    public static void startForSubOrder(Activity activity, String subOrderId) {
        // Only SUB_ORDER_ID is set, so initViews finds no OLD_COMMENT_ID and takes the
        // first-comment path.
        Intent intent = new Intent(activity, CommentOnLessonsActivity.class);
        intent.putExtra("SUB_ORDER_ID", subOrderId);
        activity.startActivityForResult(intent, 35);
    }

    /**
     * 编辑评价
     */
    public static void startForEdit(Activity activity, ParentCommentsResponse.Result.ParentComment oldComment) {
        // Everything the form shows is copied from the old comment here, so the edit path sends no
        // load request.
        Intent intent = new Intent(activity, CommentOnLessonsActivity.class);
        intent.putExtra("MERCHANT_ID", oldComment.merchant_id);
        intent.putExtra("OLD_COMMENT_ID", oldComment.id);
        intent.putExtra("TEACHER_HEAD_IMG", oldComment.teacher_photo);
        intent.putExtra("GOODS_NAME", oldComment.goods_name);
        intent.putExtra("TEACHER_NAME", oldComment.teacher_name);
        intent.putExtra("MERCHANT_NAME", oldComment.merchant_name);
        intent.putExtra("OLD_COMMENT_CONTENT", oldComment.curriculum_evaluation);
        intent.putExtra("CLASS_EFFECT_SCORE", oldComment.class_effect_score);
        intent.putExtra("SERVICE_ATTITUDE_SCORE", oldComment.service_attitude_score);
        intent.putExtra("TEACHING_ENVIRONMENT_SCORE", oldComment.teaching_environment_score);
        intent.putExtra("OLD_COMMENT_IS_ANONYMOUS", oldComment.is_anonymous);
        activity.startActivityForResult(intent, 35);
    }

    protected CommentPresenter newPresenter() {
        return new CommentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commenton_lessons;
    }

    @Override
    protected void initViews() {
        // A missing extra reads as null, and each TextUtils.isEmpty check below then leaves the
        // layout's own value in place.
        merchantId = getIntent().getStringExtra("MERCHANT_ID");
        subOrderId = getIntent().getStringExtra("SUB_ORDER_ID");
        oldCommentId = getIntent().getStringExtra("OLD_COMMENT_ID");
        goodsName = getIntent().getStringExtra("GOODS_NAME");
        teacherName = getIntent().getStringExtra("TEACHER_NAME");
        belongMerchantName = getIntent().getStringExtra("MERCHANT_NAME");
        oldCommentContent = getIntent().getStringExtra("OLD_COMMENT_CONTENT");
        classEffectScore = getIntent().getStringExtra("CLASS_EFFECT_SCORE");
        serviceAttitudeScore = getIntent().getStringExtra("SERVICE_ATTITUDE_SCORE");
        teachingEnvironmentScore = getIntent().getStringExtra("TEACHING_ENVIRONMENT_SCORE");
        oldCommentIsAnonymous = getIntent().getStringExtra("OLD_COMMENT_IS_ANONYMOUS");
        teacherHeadImg = getIntent().getStringExtra("TEACHER_HEAD_IMG");
        if (!TextUtils.isEmpty(teacherHeadImg)) {
            // The same default picture is the placeholder while loading and the image shown on
            // failure.
            Glide.with(ParentApplication.getContext()).load(teacherHeadImg)
                    .placeholder(R.mipmap.ic_default_teacher_comment)
                    .error(R.mipmap.ic_default_teacher_comment)
                    .into(teacherHead);
        }
        if (!TextUtils.isEmpty(goodsName)) {
            lessonName.setText(goodsName);
        }
        if (!TextUtils.isEmpty(belongMerchantName)) {
            merchantName.setText(getString(R.string.text_belong_merchant, belongMerchantName));
        }
        if (!TextUtils.isEmpty(teacherName)) {
            lessonTeacher.setText(getString(R.string.text_comment_lesson_teacher_name, teacherName));
        }
        if (!TextUtils.isEmpty(oldCommentId)) {
            hasOldComment = true;
        }
        if (!TextUtils.isEmpty(oldCommentContent)) {
            commentContentBox.setText(oldCommentContent);
        }
        // Stars are set only when a score was passed, and only startForEdit passes scores.
        if (!TextUtils.isEmpty(classEffectScore)) {
            effectScore.setStars(AmountUtils.parseInt(classEffectScore));
        }
        if (!TextUtils.isEmpty(serviceAttitudeScore)) {
            attitudeScore.setStars(AmountUtils.parseInt(serviceAttitudeScore));
        }
        if (!TextUtils.isEmpty(teachingEnvironmentScore)) {
            environmentScore.setStars(AmountUtils.parseInt(teachingEnvironmentScore));
        }
        // Any value other than "1", including a missing extra, leaves anonymous off.
        if ("1".equals(oldCommentIsAnonymous)) {
            anonymous = true;
            anonymousIcon.setImageResource(R.mipmap.ic_selected);
        } else {
            anonymous = false;
            anonymousIcon.setImageResource(R.mipmap.ic_unselected);
        }

        // A first comment needs the lesson details and order id from the server. An edit already
        // has its data, so the code calls showLoading, which only enables the submit button.
        if (!hasOldComment) {
            ((CommentPresenter) presenter).loadComment(subOrderId);
        } else {
            showLoading();
        }
        // RxTextView emits the current text on subscribe and then on every change, so the counter
        // is right from the start and also counts a prefilled old comment.
        addSubscription(RxTextView.textChangeEvents(commentContentBox).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textChangeEvent) {
                String limitedContent = textChangeEvent.text().toString();
                // Example: pasting text that makes 250 characters cuts it to 200. That setText
                // fires one more event of length 200, which passes this check and shows 0 left,
                // and the cursor goes to the end.
                if (limitedContent.length() > 200) {//防止复制或程序赋值超过限制
                    limitedContent = limitedContent.substring(0, 200);
                    commentContentBox.setText(limitedContent);
                    commentContentBox.setSelection(200);
                }
                updateInputLimitTip(limitedContent.length());
            }
        }));
    }

    /**
     * The argument is the current text length. A length of 0 shows the plain limit hint; otherwise
     * the tip shows 200 minus the length, so 35 characters shows 165.
     */
    private void updateInputLimitTip(int restCount) {
        if (restCount == 0) {
            inputLimitTip.setText(R.string.text_comment_box_input_limit_tip);
        } else {
            inputLimitTip.setText(getString(R.string.text_commenet_box_surplus_amount, String.valueOf(200 - restCount)));
        }
    }


    @Override
    public void showLoading() {
        // Here this only enables the submit button and shows no progress.
        commentOnLessons.setEnabled(true);
    }

    @Override
    public void showCommentGoods(CommentGoodsDetailResponse.Result response) {
        // The loaded merchant id replaces any value from the intent and is the one addComment
        // sends.
        CommentOnLessonsActivity.this.merchantId = response.merchant_id;
        Glide.with(ParentApplication.getContext()).load(response.teacher_photo)
                .placeholder(R.mipmap.ic_default_teacher_comment)
                .error(R.mipmap.ic_default_teacher_comment)
                .into(teacherHead);
        lessonName.setText(response.goods_name);
        merchantName.setText(getString(R.string.text_belong_merchant, response.merchant_name));
        lessonTeacher.setText(getString(R.string.text_comment_lesson_teacher_name, response.teacher_name));
        // The anonymous choice is reset to off whenever details arrive.
        anonymous = false;
        anonymousIcon.setImageResource(R.mipmap.ic_unselected);
        // Kept so that addComment can read the order id.
        this.goodsDetail = response;
    }

    @OnClick({R.id.commentOnLessons, R.id.anonymousComment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentOnLessons:
                // hasOldComment, fixed in initViews, decides between editing and adding.
                if (hasOldComment) {
                    editComment();
                } else {
                    addComment();
                }
                break;
            case R.id.anonymousComment:
                toggleAnonymous();
                break;
        }
    }

    private void toggleAnonymous() {
        if (anonymous) {
            anonymousIcon.setImageResource(R.mipmap.ic_unselected);
            anonymous = false;
        } else {
            anonymousIcon.setImageResource(R.mipmap.ic_selected);
            anonymous = true;
        }
    }

    /**
     * The comment text is passed twice, and the scores go in effect, environment, attitude order.
     * editComment uses a different order, so keep each call in step with its presenter method.
     */
    private void addComment() {
        ((CommentPresenter) presenter).addComment(goodsDetail == null ? null : goodsDetail.order_id,
                String.valueOf(effectScore.getCurrentStars()),
                String.valueOf(environmentScore.getCurrentStars()),
                String.valueOf(attitudeScore.getCurrentStars()),
                commentContentBox.getText().toString(),
                commentContentBox.getText().toString(),
                anonymous ? "1" : "2",
                merchantId);
    }

    /**
     * The argument order here is id, text, anonymous flag, then the effect, attitude and
     * environment scores.
     */
    private void editComment() {
        ((CommentPresenter) presenter).editComment(oldCommentId,
                commentContentBox.getText().toString(),
                anonymous ? "1" : "2",
                String.valueOf(effectScore.getCurrentStars()),
                String.valueOf(attitudeScore.getCurrentStars()),
                String.valueOf(environmentScore.getCurrentStars()),
                merchantId);
    }

    /**
     * Compares the form with the values the screen was opened with. On a first comment
     * oldCommentContent is null and equals(null) is false, so this always returns true and back
     * always asks for confirmation.
     */
    private boolean hasChanges() {
        return !commentContentBox.getText().toString().equals(oldCommentContent) ||
                effectScore.getCurrentStars() != AmountUtils.parseInt(classEffectScore) ||
                attitudeScore.getCurrentStars() != AmountUtils.parseInt(serviceAttitudeScore) ||
                environmentScore.getCurrentStars() != AmountUtils.parseInt(teachingEnvironmentScore);
    }

    @Override
    public void hideLoading() {
        // Result 36 answers the request code 35 that both start methods use.
        setResult(36);
        CommentSuccessActivity.start(getHostActivity());
        finish();
    }

    @Override
    protected void onNavigationBack() {
        // Unchanged forms close directly; otherwise the user must confirm discarding.
        if (hasChanges()) {
            showExitDialog();
        } else {
            super.onNavigationBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through onNavigationBack, so it gets the same
        // unsaved-changes check as toolbar back.
        boolean isDown = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onNavigationBack();
            isDown = true;
        } else {
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new SimpleTipDialog.Builder()
                    .setContext(getHostActivity())
                    .setMessageResId(R.string.dialog_content_drop_comment)
                    .setCancelResId(R.string.dialog_button_cancel)
                    .setConfirmResId(R.string.dialog_button_exit)
                    .setListener(new SimpleTipDialog.AbstractDismissListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            // Confirming discards the form and closes the screen without setting a
                            // result.
                            dialog.dismiss();
                            finish();
                        }
                    }).create();
        }
        exitDialog.show();
    }
}
