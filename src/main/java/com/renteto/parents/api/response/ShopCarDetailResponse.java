/*
 * Holds shopping cart contents on three levels. result is a list of merchants, each merchant lists
 * groups in sub_goods, and each group lists individual course rows in its own sub_goods. Privilege
 * and PriceTag are declared at the outer level and used by the course rows. A course row also has
 * Java boolean fields, set to false at construction, for editing, checked and head flags, next to
 * the String fields filled from the reply.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ShopCarDetailResponse extends BaseResponse{

    /**
     * result is a List here, not a single object as in most replies, so code reads it by index or
     * iteration.
     */
    public List<ResultBean> result;

    public static class ResultBean {

        public String merchant_id;
        public String merchant_name;
        public List<SubGoodsMerchantBean> sub_goods;

        public static class SubGoodsMerchantBean {

            public String discount_plans_id;
            public String discount_plans_name;
            public String id;
            public String is_overdue;
            public String books_money_sum;
            public String cost;
            public String discount_money;
            public String end_date;
            public String modified;
            public String original_price;//原价格
            public String mall_cost;
            public String mall_price;
            public String payment_price;
            public String package_id;
            public String is_buy;
            public String package_name;
            public String package_price;
            public String start_date;
            public String total;
            public String type;
            /**
             * A second use of the name sub_goods. At this level it holds SubGoodsBean course rows,
             * one level below the merchant's list of SubGoodsMerchantBean groups.
             */
            public List<SubGoodsBean> sub_goods;
            public String merchant_id;

            public static class SubGoodsBean {
                public String address;
                public String books_money_sum;
                public String books_sum;
                public String campus_id;
                public String cost;
                public String discount_money;
                public String discount_plans_id;
                public String discount_plans_name;
                public String districtinfo;
                public String end_date;
                public String goods_name;
                public String goods_week;
                public String id;
                public String is_overdue;
                public String is_shelf;//商品上下架
                public String is_status;
                public String mall_cost;
                public String mall_price;
                public String nearest;
                public String open_date;
                public String goods_id;
                public String original_price;
                public String overdue_time;//过期时间
                public String package_id;
                public String package_name;
                public String package_price;
                public String payment_price;
                public String saled;
                public String start_date;
                public String teacher_name;
                public String teacher_photo;
                public String total;
                public String type;
                public String panic_buy_existing;
                public String is_audition;//是否是免费试听
                public String is_transfer;//是否转让
                public String is_enforce;//是否自动续报
                public String pay_amount;//应支付费用
                public String retreat_rule;//退班规则
                public List<Privilege> privileges;
                public PriceTag privilege_price_tag;
                /**
                 * Unlike the String flags above, these three are Java booleans set to false when a
                 * row is constructed.
                 */
                public boolean isEditing = false;
                public boolean isChecked = false;
                public boolean isHead = false;
                /**
                 * A real boolean, unlike String flags such as is_audition and is_transfer, so it
                 * needs no text comparison.
                 */
                public boolean is_contain_books; //是否包含教材
            }
        }
    }

    /**
     * Used by SubGoodsBean.privileges. SubOrderListResponse declares its own Privilege with the
     * same fields, and the two are distinct types.
     */
    public static class Privilege {
        public String type;//优惠类型
        public String name;//优惠名称
        public String bkg_color;//背景颜色
    }

    /**
     * SubOrderListResponse also has its own PriceTag with the same two fields. The two classes are
     * distinct types and can't be assigned to each other.
     */
    public static class PriceTag {
        public String name;
        public String bkg_color;//背景颜色
    }
}
