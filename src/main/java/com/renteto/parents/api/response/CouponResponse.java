/*
 * Holds a page of coupons, and both the page and each coupon are Parcelable, so a whole list can
 * be passed between screens. ResultBean writes its two counts and then the coupons as a typed
 * list. DataBean writes its sixteen strings and two flags in a fixed order that its Parcel
 * constructor mirrors. The isChecked and isUsed flags are parcelled along with the other fields,
 * so a selection made on one screen survives being passed to another.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

//优惠券response
public class CouponResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean implements Parcelable {

        /**
         * The counts are ints and are 0 when not set.
         */
        public int total;
        public int total_page;
        public List<DataBean> data;

        public static class DataBean implements Parcelable {

            public String id;                  // 优惠券ID
            public String parent_id;           // 家长ID
            public String num;                 // 唯一序列
            public String type;                // 第一优惠券类型  现金券  有门槛   第二优惠券类型  折扣券
            public String status;              // 0 无效,1 有效, 2 已使用 3 过期
            public String merchant_id;         // 机构ID
            public String activity_id;         // 活动ID
            public String start_date;          // 生效时间
            public String end_date;            // 失效时间
            public String created;             // 创建时间,领取时间
            public String money;               // 实际金额 后台处理好  之间加进去 不是直接比例
            public String condition;           // 使用条件
            public String merchant_name;       // 机构名称
            public String short_name;          // 机构简称
            public String surplus_day;         // 开始时间 才会出现 显示 开始时间  没有这个参数就显示 结束时间  结束时间 固定显示
            public String unis; // 优惠券id
            /**
             * isChecked and isUsed are false on a new instance and are parcelled as single bytes.
             */
            public boolean isChecked; //优惠券是否选中

            public boolean isUsed; //优惠券是否已被使用

            public DataBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // unis is written first, ahead of id, and the write order differs from the
                // declaration order. The constructor below reads in exactly this order, so any
                // change must be made on both sides.
                dest.writeString(this.unis);
                dest.writeString(this.id);
                dest.writeString(this.merchant_id);
                dest.writeString(this.parent_id);
                dest.writeString(this.num);
                dest.writeString(this.money);
                dest.writeString(this.status);
                dest.writeString(this.type);
                dest.writeString(this.start_date);
                dest.writeString(this.end_date);
                dest.writeString(this.created);
                dest.writeString(this.activity_id);
                dest.writeString(this.condition);
                dest.writeString(this.merchant_name);
                dest.writeString(this.short_name);
                dest.writeString(this.surplus_day);
                // Each boolean is written as one byte, 1 for true and 0 for false. isUsed comes
                // before isChecked, and on reading, any nonzero byte gives true.
                dest.writeByte(this.isUsed ? (byte) 1 : (byte) 0);
                dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
            }

            protected DataBean(Parcel in) {
                this.unis = in.readString();
                this.id = in.readString();
                this.merchant_id = in.readString();
                this.parent_id = in.readString();
                this.num = in.readString();
                this.money = in.readString();
                this.status = in.readString();
                this.type = in.readString();
                this.start_date = in.readString();
                this.end_date = in.readString();
                this.created = in.readString();
                this.activity_id = in.readString();
                this.condition = in.readString();
                this.merchant_name = in.readString();
                this.short_name = in.readString();
                this.surplus_day = in.readString();
                this.isUsed = in.readByte() != 0;
                this.isChecked = in.readByte() != 0;
            }

            public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
                public DataBean createFromParcel(Parcel source) {
                    return new DataBean(source);
                }

                public DataBean[] newArray(int size) {
                    return new DataBean[size];
                }
            };
        }

        public ResultBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.total);
            dest.writeInt(this.total_page);
            // writeTypedList writes each coupon through its own writeToParcel without class names,
            // so the reader must supply DataBean.CREATOR; a null list is written as a null marker.
            dest.writeTypedList(this.data);
        }

        protected ResultBean(Parcel in) {
            this.total = in.readInt();
            this.total_page = in.readInt();
            // With three coupons, the parcel holds total, total_page, a count of 3 and three
            // coupon records. createTypedArrayList rebuilds them into a new list, or returns null
            // if null was written.
            this.data = in.createTypedArrayList(DataBean.CREATOR);
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };
    }
}
