/*
 * Drives a three-row RecyclerView for one course: row 0 shows the header with image, prices and
 * promotion tags, row 1 the course attributes, and row 2 up to two comments. The host hands in the
 * three row views and a LessonPlanView listener; setGoodsDetail then raises the item count to 3,
 * and every bind reads that one detail object. getItemViewType maps each position to a type,
 * onCreateViewHolder wraps the matching supplied view in a holder, and onBindViewHolder dispatches
 * to one bind method per type. setComments stores the count text and the list, and refreshes only
 * the comment row.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.api.response.GoodsDetailResponse;
import com.renteto.parents.common.util.AppInfoUtils;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.timetable.callback.LessonPlanView;
import com.solrolor.renteto_parents.utils.FullWidthConverter;
import com.solrolor.renteto_parents.utils.ViewUtils;
import com.solrolor.renteto_parents.widget.ExpandableTextView;
import com.solrolor.renteto_parents.widget.StarLevelBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情的adpater
 */
public class CourseDetailsAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The three type values are 0, 1 and 2. Because 1 and 2 share no bits, getItemViewType can OR
     * its per-position results without them mixing.
     */
    private int viewTypeTop = 0;
    private int viewTypeAttr = 1;
    private int viewTypeComment = 2;
    /**
     * Click handlers call this directly, so setListener must run before any row can be tapped.
     */
    LessonPlanView listener;
    /**
     * Stays null until setGoodsDetail runs. While it is null, getItemCount returns 0, so no bind
     * method runs and the bind methods can read it without checks.
     */
    private GoodsDetailResponse.Result goodsDetail;
    /**
     * Total comment count as text. While it is null or empty, bindCommentViewHolder leaves the
     * comment row's views untouched.
     */
    private String commentCount;
    /**
     * Starts empty so that comments.size() works before setComments runs; setComments replaces
     * this reference with the caller's list.
     */
    private List<GoodsCommentsResponse.Result.GoodsComment> comments = new ArrayList<>();
    /**
     * Row views supplied by the host through the setters. Each holder wraps one of these instead
     * of inflating its own layout, so they must be set before the first holders are created.
     */
    private View topView;
    private View attrView;
    private View commentView;
    private Context context;

    /**
     * The context is used only to read the screen width when sizing the header image; image loads
     * go through the application context instead.
     */
    public CourseDetailsAdpater(Context context) {
        this.context = context;
    }

    public void setListener(LessonPlanView listener) {
        this.listener = listener;
    }

    /**
     * Replacing the detail refreshes every row, and the first non-null value also raises the item
     * count from 0 to 3.
     */
    public void setGoodsDetail(GoodsDetailResponse.Result goodsDetail) {
        this.goodsDetail = goodsDetail;
        notifyDataSetChanged();
    }

    /**
     * The total is displayed as given; the list only decides how many comment cards appear.
     * Position 2 is refreshed because the comment row sits at position 2, which matches its type
     * value. The payload keeps the same holder, since the row's one view can't sit in two holders.
     */
    public void setComments(String total, List<GoodsCommentsResponse.Result.GoodsComment> comments) {
        this.comments = comments;
        this.commentCount = total;
        notifyItemChanged(viewTypeComment, comments);
    }


    /**
     * viewType 0 builds the top holder, 1 the attribute holder, and any other value the comment
     * holder. Each holder constructor runs ButterKnife.bind over its view, so that view's layout
     * must contain every id the holder binds.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return viewType == viewTypeTop ? new TopViewHolder(topView) :
                viewType == viewTypeAttr ? new AttrViewHolder(attrView) :
                        new CommnetViewHolder(commentView);
    }


    /**
     * The type is recomputed from the position rather than read from the holder. Both come from
     * getItemViewType, so each holder reaches the bind method that matches its class cast.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == viewTypeTop) {
            bindTopViewHolder(holder);
        } else if (viewType == viewTypeAttr) {
            bindAttrViewHolder(holder);
        } else if (viewType == viewTypeComment) {
            bindCommentViewHolder(holder);
        }
    }

    /**
     * Sizes and fills the header. The image spans the screen width at a 75:42 ratio; then the
     * status icon, name, prices, counts and photo are set, followed by the discount,
     * promotion-tag, package and option rows, all from goodsDetail.
     */
    private void bindTopViewHolder(RecyclerView.ViewHolder holder) {
        TopViewHolder topViewHolder = (TopViewHolder) holder;

        ViewGroup.LayoutParams layoutParams = topViewHolder.iv_head_img.getLayoutParams();
        layoutParams.width = AppInfoUtils.getScreenWidth(context);
        // Integer arithmetic truncates: a 1080-pixel-wide screen gives 1080 * 42 / 75 = 604.8,
        // stored as a height of 604.
        layoutParams.height = layoutParams.width * 42 / 75;
        topViewHolder.iv_head_img.setLayoutParams(layoutParams);


        // Only statuses 1 to 5 set an icon; any other value leaves the state view showing whatever
        // image it already had.
        switch (goodsDetail.status) {
            case 1:
                topViewHolder.iv_course_state.setImageResource(R.mipmap.ic_lesson_status_lose);
                break;
            case 2:
                topViewHolder.iv_course_state.setImageResource(R.mipmap.ic_lesson_status_finished);
                break;
            case 3:
                topViewHolder.iv_course_state.setImageResource(R.mipmap.ic_lesson_status_full_enable);
                break;
            case 4:
                topViewHolder.iv_course_state.setImageResource(R.mipmap.ic_lesson_status_ing);
                break;
            case 5:
                topViewHolder.iv_course_state.setImageResource(R.mipmap.ic_lesson_recruiting);
                break;
        }
        topViewHolder.tv_course_name.setText(goodsDetail.name);
        topViewHolder.tv_course_price.setText(goodsDetail.mall_cost);
        topViewHolder.tv_course_school_price.setText(goodsDetail.cost);
        topViewHolder.tv_course_school_price.setPaintFlags(topViewHolder.tv_course_school_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        // Joins the sold and total counts after a prefix, for example saled 12 and total 30 give
        // 已报12/30.
        topViewHolder.tv_signup_count.setText("已报" + goodsDetail.saled + "/" + goodsDetail.total);
        topViewHolder.tv_browse_count.setText("浏览量" + goodsDetail.browse_number);
        // goods_imgs must be non-null. When it has entries, only the first image's url is loaded,
        // with centerCrop, an error image and a placeholder; an empty list loads the default image
        // resource instead.
        if (!goodsDetail.goods_imgs.isEmpty()) {
            Glide.with(ParentApplication.getContext())
                    .load(goodsDetail.goods_imgs.get(0).url)
                    .centerCrop().error(R.mipmap.ic_default_lesson_detail)
                    .placeholder(R.mipmap.course_details_default).into(topViewHolder.iv_head_img);
        } else {
            Glide.with(ParentApplication.getContext())
                    .load(Integer.valueOf(R.mipmap.course_details_default)).into(topViewHolder.iv_head_img);
        }

        // discount_plans must be non-null. When it has entries, the row is shown and a tap passes
        // only the first plan's id to listener.showPrice.
        if (goodsDetail.discount_plans.isEmpty()) {
            topViewHolder.rlDisCountPlan.setVisibility(View.GONE);
        } else {
            topViewHolder.rlDisCountPlan.setVisibility(View.VISIBLE);
            // The handler reads the goodsDetail field when tapped, not when bound, so it sees the
            // latest detail even if setGoodsDetail ran after this bind.
            topViewHolder.rlDisCountPlan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.showPrice(goodsDetail.discount_plans.get(0).id);

                }
            });
        }
        // A null privilege tag hides both the time row and the tag view. Otherwise both are shown,
        // with the sort text and info filled in, and the tag drawn by
        // ViewUtils.setOutlinedBackground from its name and colour, with 6 as the last argument.
        if (goodsDetail.privilege_price_tag == null){
            topViewHolder.llActiveTime.setVisibility(View.GONE);
            topViewHolder.ivDiscountTip.setVisibility(View.GONE);
        } else {
            topViewHolder.tvActiveTimeSort.setText(goodsDetail.privilege_price_tag.sort_info);
            topViewHolder.tvActiveTime.setText(goodsDetail.privilege_price_tag.info);
            topViewHolder.ivDiscountTip.setVisibility(View.VISIBLE);
            ViewUtils.setOutlinedBackground(topViewHolder.ivDiscountTip, goodsDetail.privilege_price_tag.name, goodsDetail.privilege_price_tag.bkg_color, 6);
            topViewHolder.llActiveTime.setVisibility(View.VISIBLE);

        }
        // The package row shows only when there are at least two discount entries, and it displays
        // the second one (index 1). A single entry hides the row, just like a null or empty list.
        if (goodsDetail.discount_info == null || goodsDetail.discount_info.isEmpty()) {
            topViewHolder.rlPackage.setVisibility(View.GONE);
        } else {
            if (goodsDetail.discount_info.size() > 1) {
                GoodsDetailResponse.Result.DiscountActive active = goodsDetail.discount_info.get(1);
                ViewUtils.setRoundedBackground(topViewHolder.tvDisCountIcon, active.tag, active.colour, 4);
                topViewHolder.tvDiscountMsg.setText(active.msg);
                topViewHolder.rlPackage.setVisibility(View.VISIBLE);
                topViewHolder.rlPackage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        listener.showNoLessons();

                    }
                });
            } else {
                topViewHolder.rlPackage.setVisibility(View.GONE);
            }
        }

        // The option block shows when any of the three flags equals "1". Inside it, each label
        // follows its own flag: retreat_rule "1" with the other two "0" shows only the quit label.
        // Writing "1".equals(...) makes null flags count as off.
        if ("1".equals(goodsDetail.retreat_rule) || "1".equals(goodsDetail.is_transfer) || "1".equals(goodsDetail.is_audition)){
            topViewHolder.llActiveLayout.setVisibility(View.VISIBLE);
            if ("1".equals(goodsDetail.retreat_rule)){
                topViewHolder.ll_moment_quit.setVisibility(View.VISIBLE);
            } else {
                topViewHolder.ll_moment_quit.setVisibility(View.GONE);
            }
            if ("1".equals(goodsDetail.is_transfer)){
                topViewHolder.ll_moment_join.setVisibility(View.VISIBLE);

            } else {
                topViewHolder.ll_moment_join.setVisibility(View.GONE);

            }
            if ("1".equals(goodsDetail.is_audition)){
                topViewHolder.ll_free_listen.setVisibility(View.VISIBLE);
            } else {
                topViewHolder.ll_free_listen.setVisibility(View.GONE);

            }

        } else {
            topViewHolder.llActiveLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the attribute row: texts fall back to fixed strings when empty, the teaching-program
     * and admissions rows hide when their text is empty, and each tappable view is wired to a
     * listener method that reads goodsDetail at tap time.
     */
    private void bindAttrViewHolder(RecyclerView.ViewHolder holder) {
        final AttrViewHolder attrViewHolder = (AttrViewHolder) holder;
        if (TextUtils.isEmpty(goodsDetail.teacher_name)) {
            attrViewHolder.tv_teacher_name.setText("待定");
        } else {
            attrViewHolder.tv_teacher_name.setText(goodsDetail.teacher_name);
        }

        attrViewHolder.tv_course_address_detail.setText(FullWidthConverter.toHalfWidth(goodsDetail.address));
        // Shows the first and last lessons' open_date joined by 至, with goods_week on a second
        // line. lessons must be non-null, and with no lessons the view keeps its previous text.
        if (!goodsDetail.lessons.isEmpty()) {
            attrViewHolder.tv_course_order_detail.setText(goodsDetail.lessons.get(0).open_date + "至" + goodsDetail.lessons.get(goodsDetail.lessons.size() - 1).open_date + "\n" + goodsDetail.goods_week);
        }
        // Each of these four texts falls back to the same placeholder string, since
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(goodsDetail.campus_name)) {
            attrViewHolder.tv_campus_name.setText("太忙了，还没来得及录入~");
        } else {
            attrViewHolder.tv_campus_name.setText(goodsDetail.campus_name);
        }

        if (TextUtils.isEmpty(goodsDetail.adaptive_population)) {
            attrViewHolder.tv_adaptive_population.setText("太忙了，还没来得及录入~");
        } else {
            attrViewHolder.tv_adaptive_population.setText(goodsDetail.adaptive_population);
        }

        if (TextUtils.isEmpty(goodsDetail.teaching_target)) {
            attrViewHolder.tv_teaching_target.setText("太忙了，还没来得及录入~");
        } else {
            attrViewHolder.tv_teaching_target.setText(goodsDetail.teaching_target);
        }

        if (TextUtils.isEmpty(goodsDetail.course_highlight)) {
            attrViewHolder.tv_course_highlight.setText("太忙了，还没来得及录入~");
        } else {
            attrViewHolder.tv_course_highlight.setText(goodsDetail.course_highlight);
        }


        // Only visibility depends on these texts; the detail views inside pass the text itself to
        // the listener when tapped.
        if (TextUtils.isEmpty(goodsDetail.teaching_program)) attrViewHolder.rl_teaching_program.setVisibility(View.GONE);
        else attrViewHolder.rl_teaching_program.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(goodsDetail.admissions)) attrViewHolder.rl_recruitment_program.setVisibility(View.GONE);
        else attrViewHolder.rl_recruitment_program.setVisibility(View.VISIBLE);

        // rl_belone_campus forwards merchant_id to listener.showTime, and the two detail views
        // below forward admissions to showCampus and teaching_program to showAddress.
        attrViewHolder.rl_belone_campus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.showTime(goodsDetail.merchant_id);

            }
        });
        attrViewHolder.tv_recruitment_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.showCampus(goodsDetail.admissions);

            }
        });
        attrViewHolder.tv_teaching_program_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.showAddress(goodsDetail.teaching_program);

            }
        });
        // Tapping the teacher name does nothing while teacher_id is empty, even though the view
        // still shows either the name or 待定.
        attrViewHolder.tv_teacher_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(goodsDetail.teacher_id)) {
                    listener.showGoodsInfo(goodsDetail.teacher_id, goodsDetail.merchant_id);
                }

            }
        });
        attrViewHolder.tv_course_address_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap reaches the listener only when campus_id, address, lng and lat are all
                // non-empty; if any one is missing, the tap is ignored.
                if (!TextUtils.isEmpty(goodsDetail.campus_id) && !TextUtils.isEmpty(goodsDetail.address) && !TextUtils.isEmpty(goodsDetail.lng) && !TextUtils.isEmpty(goodsDetail.lat)) {
                    listener.showCartInfo(goodsDetail.campus_id, goodsDetail.address, goodsDetail.lng, goodsDetail.lat);
                }
            }
        });
        attrViewHolder.tv_plan_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the lessons list and lessons_minutes as they stand in goodsDetail at the
                // moment of the tap.
                listener.showLessonPlans(goodsDetail.lessons, goodsDetail.lessons_minutes);

            }
        });

    }

    /**
     * Shows the total count and at most two comment cards. Nothing changes unless commentCount is
     * non-empty, so a list that arrives with an empty total leaves the row as it was.
     */
    private void bindCommentViewHolder(RecyclerView.ViewHolder holder) {
        CommnetViewHolder commnetViewHolder = (CommnetViewHolder) holder;
        if (!TextUtils.isEmpty(commentCount)) {
            int commentSize = comments.size();
            // For example, a total of "8" gives 共8条评价; the text uses the given total, not the list
            // size.
            commnetViewHolder.tv_comment_count.setText("共" + commentCount + "条评价");
            commnetViewHolder.tv_watch_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showError(goodsDetail.merchant_id);
                }
            });
            // Only list sizes 0, 1 and 2 change the cards: 0 hides both cards and the watch link,
            // 1 shows the first card, and 2 shows both. comment_score must parse as a number, for
            // example "4.5" sets a score of 4.5; anything else makes parseDouble throw
            // NumberFormatException.
            switch (commentSize) {
                case 0:
                    commnetViewHolder.rl_comment2.setVisibility(View.GONE);
                    commnetViewHolder.rl_comment1.setVisibility(View.GONE);
                    commnetViewHolder.rl_watch_comment.setVisibility(View.GONE);
                    break;
                case 1:
                    commnetViewHolder.rl_comment2.setVisibility(View.GONE);
                    commnetViewHolder.rl_comment1.setVisibility(View.VISIBLE);
                    commnetViewHolder.rl_watch_comment.setVisibility(View.VISIBLE);
                    GoodsCommentsResponse.Result.GoodsComment goodsComment1 = comments.get(0);
                    Glide.with(ParentApplication.getContext()).load(goodsComment1.avatar).into(commnetViewHolder.reviewerHead);
                    commnetViewHolder.reviewerName.setText(goodsComment1.employees_name);
                    commnetViewHolder.commentDate.setText(goodsComment1.modified);
                    commnetViewHolder.starLevelBar.setScore(Double.parseDouble(goodsComment1.comment_score));
                    commnetViewHolder.commentContent.setText(goodsComment1.curriculum_evaluation);
                    break;

                case 2:
                    commnetViewHolder.rl_comment2.setVisibility(View.VISIBLE);
                    commnetViewHolder.rl_comment1.setVisibility(View.VISIBLE);
                    commnetViewHolder.rl_watch_comment.setVisibility(View.VISIBLE);
                    GoodsCommentsResponse.Result.GoodsComment goodsComment1_2 = comments.get(0);
                    Glide.with(ParentApplication.getContext()).load(goodsComment1_2.avatar).into(commnetViewHolder.reviewerHead);
                    commnetViewHolder.reviewerName.setText(goodsComment1_2.employees_name);
                    commnetViewHolder.commentDate.setText(goodsComment1_2.modified);
                    commnetViewHolder.starLevelBar.setScore(Double.parseDouble(goodsComment1_2.comment_score));
                    commnetViewHolder.commentContent.setText(goodsComment1_2.curriculum_evaluation);

                    GoodsCommentsResponse.Result.GoodsComment goodsComment2_2 = comments.get(1);
                    Glide.with(ParentApplication.getContext()).load(goodsComment2_2.avatar).into(commnetViewHolder.reviewerHead2);
                    commnetViewHolder.reviewerName2.setText(goodsComment2_2.employees_name);
                    commnetViewHolder.commentDate2.setText(goodsComment2_2.modified);
                    commnetViewHolder.starLevelBar2.setScore(Double.parseDouble(goodsComment2_2.comment_score));
                    commnetViewHolder.commentContent2.setText(goodsComment2_2.curriculum_evaluation);
                    break;
            }

        }

    }

    /**
     * The count is either 0 or exactly 3, and it does not depend on the comment list.
     */
    @Override
    public int getItemCount() {
        return goodsDetail == null ? 0 : 3;
    }

    /**
     * Fields are package-visible because the ViewBinder class in this package assigns them
     * directly when the constructor calls ButterKnife.bind.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_img)
        ImageView iv_head_img;
        @Bind(R.id.tv_course_name)
        TextView tv_course_name;
        @Bind(R.id.tv_course_price)
        TextView tv_course_price;
        @Bind(R.id.tv_course_school_price)
        TextView tv_course_school_price;
        @Bind(R.id.tv_moment_quit)
        TextView ll_moment_quit;
        @Bind(R.id.tv_moment_join)
        TextView ll_moment_join;
        @Bind(R.id.tv_free_listen)
        TextView ll_free_listen;
        @Bind(R.id.tv_signup_count)
        TextView tv_signup_count;
        @Bind(R.id.tv_browse_count)
        TextView tv_browse_count;
        @Bind(R.id.iv_course_state)
        ImageView iv_course_state;
        @Bind(R.id.ll_course_action)
        LinearLayout ll_course_action;
        @Bind(R.id.rlPackage)
        LinearLayout rlPackage;
        @Bind(R.id.rlDisCountPlan)
        LinearLayout rlDisCountPlan;
        @Bind(R.id.llActiveLayout)
        LinearLayout llActiveLayout;
        @Bind(R.id.ivDiscountTip)
        TextView ivDiscountTip;
        @Bind(R.id.tvActiveTime)
        TextView tvActiveTime;
        @Bind(R.id.tvDisCountIcon)
        TextView tvDisCountIcon;
        @Bind(R.id.tvDiscountMsg)
        TextView tvDiscountMsg;
        @Bind(R.id.llActiveTime)
        LinearLayout llActiveTime;
        @Bind(R.id.tvActiveTimeSort)
        TextView tvActiveTimeSort;

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound at construction like the other holders; the adapter reads these fields only in
     * bindAttrViewHolder.
     */
    class AttrViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_teacher_name)
        TextView tv_teacher_name;
        @Bind(R.id.tv_course_address_detail)
        TextView tv_course_address_detail;
        @Bind(R.id.tv_course_order_detail)
        TextView tv_course_order_detail;
        @Bind(R.id.rl_teaching_program)
        RelativeLayout rl_teaching_program;
        @Bind(R.id.tv_teaching_program_detail)
        TextView tv_teaching_program_detail;
        @Bind(R.id.rl_recruitment_program)
        RelativeLayout rl_recruitment_program;
        @Bind(R.id.tv_recruitment_detail)
        TextView tv_recruitment_detail;
        @Bind(R.id.tv_plan_detail)
        TextView tv_plan_detail;
        @Bind(R.id.rl_belone_campus)
        RelativeLayout rl_belone_campus;
        @Bind(R.id.tv_campus_name)
        TextView tv_campus_name;
        @Bind(R.id.tv_adaptive_population)
        TextView tv_adaptive_population;
        @Bind(R.id.tv_teaching_target)
        TextView tv_teaching_target;
        @Bind(R.id.tv_course_highlight)
        TextView tv_course_highlight;

        public AttrViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds two identical sets of comment-card views, the second with a 2 suffix, plus the count,
     * the watch link and the card containers; all of them are bound at construction.
     */
    class CommnetViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_comment_count)
        TextView tv_comment_count;
        @Bind(R.id.rl_comment2)
        RelativeLayout rl_comment2;
        @Bind(R.id.rl_comment1)
        RelativeLayout rl_comment1;
        @Bind(R.id.tv_watch_comment)
        TextView tv_watch_comment;
        @Bind(R.id.reviewerHead)
        CircleImageView reviewerHead;
        @Bind(R.id.reviewerName)
        TextView reviewerName;
        @Bind(R.id.commentDate)
        TextView commentDate;
        @Bind(R.id.starLevelBar)
        StarLevelBar starLevelBar;
        @Bind(R.id.commentContent)
        ExpandableTextView commentContent;

        @Bind(R.id.rl_watch_comment)
        RelativeLayout rl_watch_comment;
        @Bind(R.id.reviewerHead2)
        CircleImageView reviewerHead2;
        @Bind(R.id.reviewerName2)
        TextView reviewerName2;
        @Bind(R.id.commentDate2)
        TextView commentDate2;
        @Bind(R.id.starLevelBar2)
        StarLevelBar starLevelBar2;
        @Bind(R.id.commentContent2)
        ExpandableTextView commentContent2;


        public CommnetViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * A row view set here only affects holders created afterwards, and getItemViewType also checks
     * these views when it assigns types.
     */
    public void setTopView(View header) {
        this.topView = header;
    }

    public void setAttrView(View attrView) {
        this.attrView = attrView;
    }

    public void setCommentView(View commentView) {
        this.commentView = commentView;

    }


    /**
     * Each local shadows its field and is non-zero only at its own position, and only when that
     * row's view is set. Traces: position 1 with attrView set gives 1 | 0 = 1; position 2 with
     * commentView set gives 0 | 2 = 2; every other case, including position 0, gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        int viewTypeAttr = (position == 1 && attrView != null) ? this.viewTypeAttr : 0;
        int viewTypeComment = (position == 2 && commentView != null) ? this.viewTypeComment : 0;
        return (position == 0 && topView != null) ? this.viewTypeTop : viewTypeAttr | viewTypeComment;
    }
}
