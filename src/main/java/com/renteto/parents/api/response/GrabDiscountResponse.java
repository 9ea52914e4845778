package com.renteto.parents.api.response;

import java.util.List;

public class GrabDiscountResponse extends BaseResponse {


    /**
     * result is a plain list, with no paging wrapper.
     */
    public List<ResultBean> result;

    public static class ResultBean {

        public String id; //抢购ID
        public String name; //课程名称
        /**
         * teacher_id, end_date and open_date are typed Object, so callers must check the runtime
         * type before using them.
         */
        public Object teacher_id; //老师ID
        public String saled; //已售总数
        public Object end_date; //结束日期
        public Object open_date; //开课日期
        public String teacher_name; //老师姓名
        public String teacher_photo; //老师头像
        public String discountinfo; //折扣价格
        public String nickname; //机构简称
        public String realname; //机构全称
        public String browse_number; //浏览量
        public String cost; //零售价格
        public String mall_cost; //线上购买价格
        public String district_id; //机构地址ID
        public String district_name; //机构地址
    }
}
