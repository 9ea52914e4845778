/*
 * Holds a page of course goods for a list, with the totals as ints. Each entry has course,
 * teacher, campus, merchant and location fields, plus a privilege price tag and a list of
 * privilege labels. PrivilegePriceTag can report whether it has a label to show, and it can build
 * a fixed sample tag.
 */
package com.renteto.parents.api.response;

import android.text.TextUtils;

import java.util.List;

/**
 * 获取商品列表
 */
public class GoodsResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public List<Goods> data;
        /**
         * total and total_page are ints, so they are 0 when the values are not set.
         */
        public int total;//总数
        public int total_page;//总页数

        public static class Goods {

            public String panic_buy_existing;
            public PrivilegePriceTag privilege_price_tag;
            public String district;
            public List<Privilege> privileges; //优惠信息
            public String nearest;          // 最近开课日期
            public String minutes;
            public String is_enforce;    //是否强制课程购买
            public String campus_name;   //校区名称
            public String class_time_names; //上课时间名称
            public String lesson_total; //课总数
            public String is_audition;   //是否可以试听
            public String retreat_rule;  //退款规则
            public String name;          //课程名称
            public String total;         //课程名额（人数）
            public String saled;         //已售价
            public String address;          //详细地址
            public String is_transfer;   //是否可以转让
            public String goods_week;    //是否周课
            public String mall_cost;     //直接购买价
            public String cost;          //零售价
            public String teacher_photo;     //老师头像
            public String teacher_name;  //老师名称
            public String end_date;      //最后开课日期
            public String open_date;     //开始开课日期
            public String districtinfo;
            public String id;            // id
            // 商品数据
            public String goods_id;
            public String arrange_class_type;   //人数
            public String teacher_id;
            public String merchant_id;   //机构id
            public String merchant_name; //机构名称
            public String package_discount; // 课程优惠
            public String together_discount; // 同报优惠
            public String pre_saled;             // 购买期数
            public String lat;          // 纬度
            public String lng;          // 经度

            public static class PrivilegePriceTag {
                public String name; //团报价  等
                public String bkg_color; //优惠标签  等

                /**
                 * A tag counts as useful only when its name is non-null and non-empty. bkg_color
                 * is not checked, so a tag with a colour but no name returns false.
                 */
                public boolean isUseful() {
                    return !TextUtils.isEmpty(name);
                }

                /**
                 * Builds a tag whose name is a fixed label and whose bkg_color stays null, so
                 * isUseful returns true for it.
                 */
                public static PrivilegePriceTag sample() {
                    PrivilegePriceTag tag = new PrivilegePriceTag();
                    tag.name = "团报价";
                    return tag;
                }
            }


            /**
             * Privilege has the same name and bkg_color pair as the tag, plus a type, but it has
             * no isUseful check.
             */
            public static class Privilege {
                public String type;
                public String name;
                public String bkg_color;
            }

        }
    }
}
