/*
 * Shows one goods comment in a list row. The constructor binds the six views through ButterKnife,
 * and bind copies an item's avatar, phone, goods name, date, score and text into them. bind sets
 * all six views on every call, so a reused row keeps nothing from its previous item.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.common.util.AmountUtils;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.StarLevelBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentViewHolder extends BaseViewHolder<GoodsCommentsResponse.Result.GoodsComment> {

    @Bind(R.id.reviewerHead)
    CircleImageView reviewerHead;
    @Bind(R.id.reviewerName)
    TextView reviewerName;
    @Bind(R.id.reviewDate)
    TextView reviewDate;
    @Bind(R.id.starLevel)
    StarLevelBar starLevel;
    @Bind(R.id.goodsName)
    TextView goodsName;
    @Bind(R.id.commentContent)
    TextView commentContent;

    public CommentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(GoodsCommentsResponse.Result.GoodsComment item, int position) {
        // Glide loads the avatar into the round image without animation and shows the default
        // child icon while it loads.
        Glide.with(ParentApplication.getContext())
                .load(item.avatar).dontAnimate().placeholder(R.mipmap.ic_default_child)
                .into(reviewerHead);
        reviewerName.setText(item.phone);
        // The goods name is used as the format argument of a string resource rather than shown on
        // its own.
        goodsName.setText(ParentApplication.getContext().getString(R.string.text_comment_bought_goods, item.goods_name));
        // only the date part of "date time"
        reviewDate.setText(item.modified != null ? item.modified.split(" ")[0] : "");
        starLevel.setScore(AmountUtils.toStarScore(item.comment_score));
        commentContent.setText(item.curriculum_evaluation);

    }


    public void setGoodsNameVisible(boolean goodsNameVisible) {
        goodsName.setVisibility(goodsNameVisible ? View.GONE : View.VISIBLE);
    }
}
