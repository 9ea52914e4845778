/*
 * Shows one goods comment in a list row. The constructor binds the five child views once, and
 * bindData fills all of them from a GoodsComment each time it runs. The avatar loads
 * asynchronously through Glide, while the text fields and the star bar are set at once.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.StarLevelBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoodsCommentVH extends BaseViewHolder<GoodsCommentsResponse.Result.GoodsComment> {
    @Bind(R.id.reviewerHead)
    CircleImageView reviewerHead;
    @Bind(R.id.reviewerName)
    TextView reviewerName;
    @Bind(R.id.commentDate)
    TextView commentDate;
    @Bind(R.id.starLevelBar)
    StarLevelBar starLevelBar;
    @Bind(R.id.commentContent)
    TextView commentContent;

    public GoodsCommentVH(View item) {
        super(item);
        ButterKnife.bind(this, item);
    }

    @Override
    public void bindData(GoodsCommentsResponse.Result.GoodsComment goodsComment, int position) {
        // Loads the avatar into the round head view and shows the default parent image both while
        // loading and when the load fails; dontAnimate sets the result with no fade.
        Glide.with(ParentApplication.getContext())
                .load(goodsComment.avatar)
                .placeholder(R.mipmap.ic_default_parent)
                .error(R.mipmap.ic_default_parent)
                .dontAnimate()
                .into(reviewerHead);

        // The reviewer is identified by the comment's phone value, which is set as is.
        reviewerName.setText(goodsComment.phone);
        commentContent.setText(goodsComment.curriculum_evaluation);
        // Double.valueOf throws NumberFormatException on text that is not a number, such as an
        // empty string, and NullPointerException when the score is missing. Both cases show zero
        // stars instead of failing the bind.
        try {
            starLevelBar.setScore(Double.valueOf(goodsComment.comment_score));
        } catch (NumberFormatException | NullPointerException e) {
            starLevelBar.setStarLevel(0);
        }
        commentDate.setText(goodsComment.modified);

    }
}
