/*
 * Holds a page of course packages along with the cart count. Each package carries its prices,
 * dates, cart and purchase flags and a list of sub goods, and each sub good repeats the course
 * fields of a single goods entry. None of these classes is Parcelable, so they cannot be placed in
 * a Parcel or Bundle as they are.
 */
package com.renteto.parents.api.response;

import java.util.List;

//课程包列表
public class GoodsPackagesListResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        /**
         * shiopping_cart_num is an int here, while total and total_page below are strings.
         */
        public int shiopping_cart_num;
        public String total;
        public String total_page;
        public List<DataBean> data;

        public static class DataBean {

            public String package_id;
            public String package_name;
            public String cost;
            public String mall_cost;
            /**
             * cost, mall_cost, mall_price, payment_price and discount_money are all strings, so
             * any price arithmetic needs parsing first.
             */
            public String mall_price;
            public String total;
            public String start_date;
            public String end_date;
            public String is_shiopping_cart; //购物车参数
            public String is_buy; //是否已购买
            public String payment_price;
            public String discount_money;
            public List<SubGoodsBean> sub_goods;

            public static class SubGoodsBean {

                public String package_id;
                public String package_name;
                public String package_price;
                public String is_enforce;
                public String goods_id;
                public String teacher_name;
                public String address;
                public String goods_week;
                public String cost;
                public String mall_cost;
                public String mall_price;
                public String type;
                public String discount_money;
                public String payment_price;
                public String districtinfo;
                public String teacher_photo;
                public String is_transfer;
                public String retreat_rule;
                public String is_audition;
                public String open_date;
                public String end_date;
                public String start_date;
                public String is_shiopping_cart;
                public String is_buy;

                public String saled;
                public String is_status; //课程状态，判断是正在开课的还是尚未开课的
                public String is_overdue; //是否过期
                public String is_shelf; //是否上架
                public String nearest;
                public String books_sum; //教材数量
                public String goods_name; //课程名称
                public String total; //课总数

                /**
                 * itemType is the only int on a sub good and is 0 unless it is set, so every entry
                 * shares the same type until one is assigned.
                 */
                public int itemType;

            }
        }
    }
}
