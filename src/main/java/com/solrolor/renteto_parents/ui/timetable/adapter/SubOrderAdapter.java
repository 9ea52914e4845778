/*
 * Renders a sub-order summary as one RecyclerView list in which every SubGoodsBean element carries
 * an itemType that picks its row: a child header, a blank price row, a package or plan title, a
 * course, a cost subtotal or the order totals. setItems supplies the elements together with a
 * list-wide flag saying whether coupons can be used, then redraws everything. getItemViewType
 * passes itemType through as the view type, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it from the same element. Header taps and coupon taps are forwarded to
 * listeners the caller sets beforehand.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.SubOrderListResponse;
import com.renteto.parents.common.util.AmountUtils;
import com.renteto.parents.common.util.SpanBuilder;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.widget.adapter.RelationHelper;
import com.solrolor.renteto_parents.ui.timetable.adapter.viewholder.PackagePriceViewHolder;
import com.solrolor.renteto_parents.ui.timetable.callback.CartResultView;
import com.solrolor.renteto_parents.utils.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SubOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before setItems is called; setItems then
     * replaces it with the caller's own list rather than a copy.
     */
    private List<SubOrderListResponse.ResultBean.DataBean.SubGoodsBean> items = new ArrayList<>();
    private HeadClickListener headClickListener;
    /**
     * Applies to every coupon row at once; it is only read when a type 3 course row is bound.
     */
    private boolean canUseCoupon;
    /**
     * Receives coupon-row taps; it is public and also settable through setCouponListener, and must
     * be non-null before a coupon row is tapped.
     */
    public CartResultView couponListener;

    public void setCouponListener(CartResultView couponListener) {
        this.couponListener = couponListener;
    }

    /**
     * The context inflates every row and resolves the price and discount strings, while images
     * load through the application context.
     */
    public SubOrderAdapter(Context context) {
        this.context = context;
    }

    public void setHeadClickListener(HeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Each view type from getItemViewType maps to one layout; the casts in onBindViewHolder
        // rely on this pairing.
        switch (viewType) {

            case 1:
                holder = new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order_head, parent, false));
                break;
            case 2:
                // Type 2 rows are only inflated here; onBindViewHolder has no branch for them, so
                // they show the layout as it is.
                holder = new PackagePriceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order_blank, parent, false));
                break;
            case 3:
                holder = new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order_title, parent, false));
                break;
            case 4:
                holder = new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order, parent, false));
                break;
            case 5:
                holder = new CostViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order_cost, parent, false));
                break;
            case 6:
                holder = new BottomViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sub_order_bottom, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Every row, whatever its type, is backed by one element of items; each branch reads only
        // the fields its row type uses.
        final SubOrderListResponse.ResultBean.DataBean.SubGoodsBean goods = items.get(position);

        if (viewType == 1) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // Comparing with the literal first keeps a null is_default working: anything other
            // than "1" hides the tag.
            if ("1".equals(goods.is_default)) {
                headViewHolder.defaultTag.setVisibility(View.VISIBLE);
            } else {
                headViewHolder.defaultTag.setVisibility(View.GONE);
            }

            // "1" loads one student-status icon and "2" another; for other values no load is
            // started.
            if ("1".equals(goods.is_new_old_student)) {
                Glide.with(ParentApplication.getContext()).load(R.mipmap.new_student).into(headViewHolder.studentStatus);
            } else if ("2".equals(goods.is_new_old_student)) {
                Glide.with(ParentApplication.getContext()).load(R.mipmap.older_student).into(headViewHolder.studentStatus);
            }

            //头像
            Glide.with(ParentApplication.getContext()).load(goods.avatar).dontAnimate().error(R.mipmap.ic_default_child).into(headViewHolder.avatar);
            //昵称
            headViewHolder.nickName.setText(goods.child_name);

            //关系 性别 年龄
            if (!TextUtils.isEmpty(goods.relation) && !TextUtils.isEmpty(goods.sex)
                    && !TextUtils.isEmpty(goods.birthday)) {
                // relation and sex must be numeric strings here, since Integer.valueOf throws on
                // other text; RelationHelper turns the pair into a kinship title, followed by two
                // spaces and the birthday. If any of the three is empty the line is cleared.
                headViewHolder.relation.setText(RelationHelper.kinshipTitle(Integer.valueOf(goods.relation), Integer.valueOf(goods.sex))
                        + "  " + goods.birthday);
            } else {
                headViewHolder.relation.setText("");
            }

            // A new listener is set on each bind, replacing the one from the row's previous use;
            // it calls headClickListener, which must already be set.
            headViewHolder.headLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headClickListener.onHeadClick();
                }
            });

        } else if (viewType == 3) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // type "1" titles the group with package_name; any other value, including null, uses
            // discount_plans_name.
            if ("1".equals(goods.type)) {
                titleViewHolder.titleView.setText(goods.package_name);
            } else {
                titleViewHolder.titleView.setText(goods.discount_plans_name);
            }
        } else if (viewType == 4) {
            CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
            // The placeholder shows while the teacher photo loads.
            Glide.with(ParentApplication.getContext()).load(goods.teacher_photo).placeholder(R.mipmap.ic_campus_logo_default0).into(courseViewHolder.cover);
            courseViewHolder.title.setText(goods.goods_name);
            courseViewHolder.address.setText(goods.address);
            // The course period is start_date and end_date joined by a separator character.
            courseViewHolder.time.setText(goods.start_date + "至" + goods.end_date);
            courseViewHolder.lessonTime.setText(goods.goods_week);
            courseViewHolder.lessonState.setText(goods.teacher_name);

            /*显示商品优惠*/
            if ("1".equals(goods.type)) {

                //显示标价(单买)
                courseViewHolder.couponLayout.setVisibility(View.GONE);
                // Type 1 shows two prices: the pay amount formatted by AmountUtils with BIT_2 and,
                // in grey with strike-through, the cost value inserted as it comes.
                courseViewHolder.schoolPrice.setVisibility(View.VISIBLE);
                courseViewHolder.discountPrice.setText(context.getString(R.string.mall_cost,
                        AmountUtils.format(goods.pay_amount, AmountUtils.DateFormatPattern.BIT_2)));
                courseViewHolder.schoolPrice.setTextColor(Color.parseColor("#999999"));
                courseViewHolder.schoolPrice.setText(context.getString(R.string.mall_cost, goods.cost));
                // The strike-through flag is added to the paint's existing flags.
                courseViewHolder.schoolPrice.setPaintFlags(courseViewHolder.schoolPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


            } else if ("2".equals(goods.type)) {
                //显示优惠、打折、满减
                courseViewHolder.couponLayout.setVisibility(View.GONE);
                courseViewHolder.schoolPrice.setVisibility(View.VISIBLE);
                // Clearing the strike-through flag matters because holders are recycled; a view
                // last bound as a type 1 row would otherwise show the discount text struck
                // through.
                courseViewHolder.schoolPrice.setPaintFlags(courseViewHolder.schoolPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                //显示支付价格
                courseViewHolder.discountPrice.setText(context.getString(R.string.mall_cost,
                        AmountUtils.format(goods.pay_amount, AmountUtils.DateFormatPattern.BIT_2)));

                // discount_rule_type selects the label in schoolPrice: "1" builds a reduction rule
                // from max_money and reduce_money, "2" a discount from discount_num, and anything
                // else hides the label.
                if (goods.discount_rule_type.equals("1")) {
                    //满减
                    SpannableString spanString = new SpannableString("(满" + goods.max_money + "减" + goods.reduce_money + ")");
                    // The span runs from index 1 to length − 1, so only the brackets stay
                    // uncoloured; with max_money "100" and reduce_money "20" the text has 9
                    // characters and the span covers indices 1 through 7, everything between the
                    // brackets.
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#f99630")), 1, spanString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    courseViewHolder.schoolPrice.setText(spanString);
                } else if (goods.discount_rule_type.equals("2")) {
                    //打折
                    SpannableString spanString = new SpannableString(context.getString(R.string.dis_count, goods.discount_num));
                    // Here the whole formatted discount text is coloured, from index 0 to its
                    // length.
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#f99630")), 0, spanString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    courseViewHolder.schoolPrice.setText(spanString);
                } else {
                    //无优惠
                    courseViewHolder.schoolPrice.setVisibility(View.GONE);
                }

            } else if ("3".equals(goods.type)) {
                //显示可用或不可用优惠券
                boolean isVisable = "1".equals(goods.is_coupon_enabled);
                // The coupon area shows only when is_coupon_enabled is "1"; type 3 rows never show
                // the school price.
                ViewUtils.setVisible(courseViewHolder.couponLayout, isVisable);

                courseViewHolder.schoolPrice.setVisibility(View.GONE);

                //优惠券状态显示
                if (canUseCoupon) {

                    // When coupons can be used the selector text takes the theme colour and shows
                    // couponValueDisPlay for a positive coupon_value, or a prompt when
                    // coupon_value is zero or less.
                    courseViewHolder.couponSelect.setTextColor(context.getResources().getColor(R.color.themeColor));

                    if (goods.coupon_value > 0) {
                        courseViewHolder.couponSelect.setText("优惠：￥" + goods.couponValueDisPlay);
                    } else {
                        courseViewHolder.couponSelect.setText("立即选择");
                    }
                } else {
                    // When canUseCoupon is false every coupon row shows the same grey fixed text,
                    // whatever the row's own coupon fields hold.
                    courseViewHolder.couponSelect.setTextColor(context.getResources().getColor(R.color.color999999));
                    courseViewHolder.couponSelect.setText("暂无可用优惠券");
                }

                //显示支付价格
                courseViewHolder.discountPrice.setText(context.getString(R.string.mall_cost,
                        AmountUtils.format(goods.pay_amount, AmountUtils.DateFormatPattern.BIT_2)));

                courseViewHolder.couponLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the adapter position captured when the row was bound,
                        // reported together with this row's pay_amount and coupon_id.
                        couponListener.showCartResult(position, goods.pay_amount, goods.coupon_id);
                    }
                });
            }

        } else if (viewType == 5) {
            CostViewHolder costViewHolder = (CostViewHolder) holder;
            // payment_price goes into the mall_cost string unformatted, whereas the saved amount
            // below passes through AmountUtils first.
            costViewHolder.totalPrice.setText(context.getString(R.string.mall_cost, goods.payment_price));

            // the part between the braces gets the highlight color
            CharSequence charSequence = SpanBuilder.of(
                    "(已优惠{￥" + AmountUtils.format(goods.discount_money, AmountUtils.DateFormatPattern.BIT_2) + "})")
                    .delimiter("{}").spanColor(Color.parseColor("#f99630"))
                    .textColor(Color.parseColor("#333333"))
                    .build();
            costViewHolder.savePrice.setText(charSequence);

        } else if (viewType == 6) {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) holder;
            // The bottom row shows four order-level totals taken from this element: original,
            // books, discount and actual price, each formatted with AmountUtils BIT_2.
            bottomViewHolder.originalPrice.setText(context.getString(R.string.mall_cost,
                    AmountUtils.format(goods.order_original_price, AmountUtils.DateFormatPattern.BIT_2)));
            bottomViewHolder.booksPrice.setText(context.getString(R.string.mall_cost,
                    AmountUtils.format(goods.order_books_price, AmountUtils.DateFormatPattern.BIT_2)));
            // The discount total uses the reduce_cost string rather than mall_cost.
            bottomViewHolder.discountPrice.setText(context.getString(R.string.reduce_cost,
                    AmountUtils.format(goods.order_discount_price, AmountUtils.DateFormatPattern.BIT_2)));
            bottomViewHolder.actualPrice.setText(context.getString(R.string.mall_cost,
                    AmountUtils.format(goods.order_actual_price, AmountUtils.DateFormatPattern.BIT_2)));

        }
    }


    /**
     * The list and the coupon flag change together, and notifyDataSetChanged rebinds every visible
     * row, so coupon rows pick up a new canUseCoupon.
     */
    public void setItems(List<SubOrderListResponse.ResultBean.DataBean.SubGoodsBean> items, boolean canUseCoupon) {
        this.items = items;
        this.canUseCoupon = canUseCoupon;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;

        // itemType values 1 through 6 are returned unchanged as the view type that
        // onCreateViewHolder switches on.
        switch (items.get(position).itemType) {
            case 1:
                viewType = 1;
                break;
            case 2:
                viewType = 2;
                break;
            case 3:
                viewType = 3;
                break;
            case 4:
                viewType = 4;
                break;
            case 5:

                viewType = 5;
                break;
            case 6:
                viewType = 6;
                break;
        }

        return viewType;
    }


    /**
     * Each holder looks its views up once when created, so binding never calls findViewById; the
     * ids must exist in the holder's layout with the cast types.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        public ImageView studentStatus;
        public RelativeLayout headLayout;
        public CircleImageView avatar;
        public TextView nickName;
        public TextView relation;
        public ImageView defaultTag;

        public HeadViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        public void initViews(View itemView) {
            studentStatus = (ImageView) itemView.findViewById(R.id.iv_student_status);
            headLayout = (RelativeLayout) itemView.findViewById(R.id.rl_head);
            avatar = (CircleImageView) itemView.findViewById(R.id.civ_head);
            nickName = (TextView) itemView.findViewById(R.id.tv_nick_name);
            relation = (TextView) itemView.findViewById(R.id.tv_relation);
            defaultTag = (ImageView) itemView.findViewById(R.id.iv_default);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        public void initViews(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.tv_order_title);

        }
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView address;
        public TextView time;
        public TextView discountPrice;
        public TextView schoolPrice;
        public RelativeLayout couponLayout;
        public TextView couponSelect;
        public TextView lessonTime;
        public TextView lessonState;
        public TextView discountTip;

        public CourseViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        public void initViews(View itemView) {
            couponLayout = (RelativeLayout) itemView.findViewById(R.id.rl_coupon_select_layout);
            couponSelect = (TextView) itemView.findViewById(R.id.tv_coupon_select);
            title = (TextView) itemView.findViewById(R.id.tv_course_item_title);
            address = (TextView) itemView.findViewById(R.id.tv_course_item_address);
            cover = (ImageView) itemView.findViewById(R.id.iv_course_item);
            time = (TextView) itemView.findViewById(R.id.tv_course_item_time);
            discountPrice = (TextView) itemView.findViewById(R.id.id_tv_discount_price);
            schoolPrice = (TextView) itemView.findViewById(R.id.tv_course_price_school_item);

            lessonTime = (TextView) itemView.findViewById(R.id.tv_course_lesson_time);
            discountTip = (TextView) itemView.findViewById(R.id.ivDiscountTip);
            lessonState = (TextView) itemView.findViewById(R.id.tv_lesson_state);
        }
    }

    static class CostViewHolder extends RecyclerView.ViewHolder {

        public TextView totalPrice;
        public TextView savePrice;

        public CostViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        public void initViews(View itemView) {
            totalPrice = (TextView) itemView.findViewById(R.id.tv_course_package_totel);
            savePrice = (TextView) itemView.findViewById(R.id.tv_package_save);
        }
    }

    static class BottomViewHolder extends RecyclerView.ViewHolder {

        public TextView originalPrice;
        public TextView booksPrice;
        public TextView discountPrice;
        public TextView actualPrice;

        public BottomViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        public void initViews(View itemView) {
            originalPrice = (TextView) itemView.findViewById(R.id.tv_order_original_price);
            booksPrice = (TextView) itemView.findViewById(R.id.tv_order_books_price);
            discountPrice = (TextView) itemView.findViewById(R.id.order_discount_price);
            actualPrice = (TextView) itemView.findViewById(R.id.order_actual_price);
        }
    }

    /**
     * onHeadClick carries no arguments, so the receiver learns only that the child header was
     * tapped.
     */
    public static interface HeadClickListener {
        void onHeadClick();
    }
}
