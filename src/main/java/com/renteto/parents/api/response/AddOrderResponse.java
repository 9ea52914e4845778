/*
 * Holds the result of placing an order and lets it travel between Android components as a
 * Parcelable. The outer response parcels only its result object. ResultBean writes each of its
 * fields in a fixed order, and its Parcel constructor reads them back in that same order. Any
 * field added to ResultBean must be written and read at matching positions, or every later field
 * is read from the wrong slot.
 */
package com.renteto.parents.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddOrderResponse extends BaseResponse implements Parcelable {

    public ResultBean result;

    public AddOrderResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nested bean with its class name so readParcelable can rebuild it; a null
        // result is written as null and comes back as null.
        dest.writeParcelable(this.result, flags);
    }

    protected AddOrderResponse(Parcel in) {
        // The class loader of ResultBean lets the framework find ResultBean.CREATOR when
        // unparcelling.
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AddOrderResponse> CREATOR = new Parcelable.Creator<AddOrderResponse>() {
        public AddOrderResponse createFromParcel(Parcel source) {
            return new AddOrderResponse(source);
        }

        public AddOrderResponse[] newArray(int size) {
            return new AddOrderResponse[size];
        }
    };

    public static class ResultBean implements Parcelable {
        public String max_number;
        public String order_id;
        public String trade_no;
        public String money;
        public String time_length;
        public String created;
        public String system_time;
        public String student_name;
        public List<String> goods_names;
        public List<String> goods_ids;
        public List<String> overdue_goods;
        public String msg;
        public String telephone;


        public ResultBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.max_number);
            dest.writeString(this.order_id);
            dest.writeString(this.trade_no);
            dest.writeString(this.money);
            dest.writeString(this.time_length);
            dest.writeString(this.created);
            dest.writeString(this.system_time);
            // goods_names is written before student_name, which differs from the declaration
            // order; the constructor below follows this write order, and the write order is the
            // one that counts.
            dest.writeStringList(this.goods_names);
            dest.writeString(this.student_name);
            dest.writeStringList(this.goods_ids);
            dest.writeStringList(this.overdue_goods);
            dest.writeString(this.msg);
            dest.writeString(this.telephone);
        }

        protected ResultBean(Parcel in) {
            this.max_number = in.readString();
            this.order_id = in.readString();
            this.trade_no = in.readString();
            this.money = in.readString();
            this.time_length = in.readString();
            this.created = in.readString();
            this.system_time = in.readString();
            // createStringArrayList returns a new list, or null when null was written.
            this.goods_names = in.createStringArrayList();
            this.student_name = in.readString();
            this.goods_ids = in.createStringArrayList();
            this.overdue_goods = in.createStringArrayList();
            this.msg = in.readString();
            this.telephone = in.readString();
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
