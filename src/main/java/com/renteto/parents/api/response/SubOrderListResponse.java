/*
 * Holds a sub-order list reply: order-level price totals and a purchase limit, lists of overdue
 * and repeated goods, and a list of course groups whose sub_goods hold the individual course rows.
 * Each row mixes reply strings with coupon amounts held in doubles and with child details.
 * Privilege and PriceTag here are this class's own types, separate from the same-named types in
 * ShopCarDetailResponse.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class SubOrderListResponse extends BaseResponse{

    public ResultBean result;

    public static class ResultBean {

        /**
         * These four order-level totals are strings, and the same four names appear again on each
         * SubGoodsBean.
         */
        public String order_actual_price;
        public String order_original_price;
        public String order_books_price;
        public String order_discount_price;
        public String max_number;//最多购买课时数
        public List<DataBean> data;
        /**
         * overdue_goods and repeat_course are plain string lists, separate from the per-group and
         * per-row is_overdue flags.
         */
        public List<String> overdue_goods;
        public List<String> repeat_course;

        public static class DataBean {

            public String type;
            public String books_money_sum;
            public String cost;
            public String end_date;
            public String modified;
            public String total;
            public String is_overdue;
            public String id;//每个课程的唯一ID
            public String start_date;
            public String discount_money;
            public String discount_plans_id;
            public String discount_plans_name;
            public String mall_cost;
            public String mall_price;
            public String payment_price;
            public String package_id;
            public String package_name;
            public List<SubGoodsBean> sub_goods;

            public static class SubGoodsBean {
                /**
                 * An int, not a String like most fields here, so it starts at 0 rather than null.
                 */
                public int itemType;

                public String start_date;
                public String goods_id;
                public String goods_week;
                public String teacher_name;
                public String teacher_photo;
                public String total;
                public String books_sum;
                public String type;
                public String id;//每个课程下详细课程的唯一ID
                public String end_date;
                public String address;
                public String open_date;
                public String goods_name;
                public String is_overdue;
                public String payment_price;
                public String cost;
                public String mall_cost;

                public String is_status;
                public String is_shelf;
                public String retreat_rule;//退班规则
                public String is_new_old_student;//是否老学生
                public String is_transfer;//是否转让
                public String is_audition;//是否可以进行免费试听课程购买
                public String is_enforce;//是否自动续报
                public String is_coupon_enabled;//是否可以使用优惠券
                public String plan_id;//记录是那种计费方式
                public String max_money;//最高抵用金额
                public String jiaofeijine;//缴费金额
                /**
                 * Both coupon fields are doubles set to 0, so a row with no coupon reads as a zero
                 * amount rather than null. max_money and jiaofeijine are strings and must be
                 * parsed before they are combined with these.
                 */
                public double coupon_value = 0d;//优惠券值
                public double couponValueDisPlay = 0d;//优惠券抵扣后实际价格
                public String reduce_money; //送减免的金额
                public List<Privilege> privileges;
                public PriceTag privilege_price_tag;
                public String pay_amount; //商城课程优惠后的价格
                public String discount_rule_type; //减免的类型
                public String discount_num; //第一份打折率
                /**
                 * discount_money is also declared on DataBean, so the group and each row carry
                 * their own value.
                 */
                public String discount_money; //第一份减免金额
                public String order_actual_price;
                public String order_original_price;
                public String order_books_price;
                public String order_discount_price;
                public String nearest;//最近一节课
                /**
                 * Child details sit on each course row rather than at order level.
                 */
                public String avatar;//孩子头像
                public String relation;//关系
                public String sex; //性别
                public String birthday; //生日
                public String child_id;//孩子id
                public String child_name;//孩子姓名
                public String is_default;//是否默认孩子
                public String coupon_id;
                public String discount_plans_id;//优惠计划id
                public String discount_plans_name;
                public String package_id;//商城商品套餐Id
                public String package_name;//商城商品套餐名称
                public String package_price;//商城商品套餐原价
                public String panic_buy_existing;
                public String saled;
            }
        }
    }

    /**
     * Separate from ShopCarDetailResponse.PriceTag even though the fields match. Values of one
     * type can't be assigned to the other.
     */
    public static class PriceTag {
        public String name;
        public String bkg_color;//背景颜色
    }

    /**
     * Likewise distinct from ShopCarDetailResponse.Privilege, with the same three string fields.
     */
    public static class Privilege {
        public String type;//优惠类型
        public String name;//优惠名称
        public String bkg_color;//背景颜色
    }
}
