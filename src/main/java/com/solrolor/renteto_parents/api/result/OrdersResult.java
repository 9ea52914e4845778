/*
 * Wraps a paged list of orders: OrdersResult extends BaseResult and carries one Orders payload,
 * which holds a total count, a page count and the list of Order records. Each Order is a mutable
 * record of one order whose money fields are stored as text and parsed on demand by helper getters
 * that fall back to 0 on bad input. Order also implements Android's Parcelable, so it can be
 * flattened into a Parcel and rebuilt: writeToParcel writes all 35 fields in one fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.solrolor.renteto_parents.api.result;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Adds only the result payload on top of BaseResult.
 */
public class OrdersResult extends BaseResult {

    /**
     * Null until setResult is called.
     */
    private Orders result;

    public void setResult(Orders result) {
        this.result = result;
    }

    public Orders getResult() {
        return result;
    }

    /**
     * A static nested class, so it can be created without an OrdersResult instance, unlike the
     * inner entities of LessonDetail.
     */
    public static class Orders {

        /**
         * total and total_page are stored as given; nothing here checks them against the size of
         * data.
         */
        private int total;
        private int total_page;
        /**
         * Kept by reference; getData returns the same list, so changes made through it show up in
         * this object.
         */
        private List<Order> data;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public void setData(List<Order> data) {
            this.data = data;
        }

        public int getTotal() {
            return total;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<Order> getData() {
            return data;
        }

        /**
         * Every field below must appear in both writeToParcel and the Parcel constructor, at the
         * same position and with a matching write/read pair; adding a field to only one of them
         * shifts every later read and scrambles the rebuilt object.
         */
        public static class Order implements Parcelable{

            private String order_id;
            private String trade_no;
            /**
             * The money values real_amount, total_amount, discount_amount, textbook_amount and
             * refund_amount are kept as text; the first four have a *Value getter that parses
             * them, while refund_amount is only exposed raw.
             */
            private String real_amount;
            private int order_status;
            private int finish_lesson;
            private String goods_name;
            private String goods_id;
            private String student_id;
            private String student_name;
            private String photo;
            private int lesson_total;
            private String address;
            private String teacher_id;
            private String teacher_name;
            private int is_online;
            private String merchant_id;
            private String merchant_name;
            private String open_date;
            private String end_date;
            private String is_auth;
            private int is_enforce;
            private String is_comment;
            private int comment_num;
            private String order_type;
            private String discount_amount;
            private String textbook_amount;
            private String order_created;
            private String total_amount;
            /**
             * Stored as received; getSystem_time returns it multiplied by 1000, while
             * writeToParcel and the Parcel constructor move the raw stored value.
             */
            private long system_time;
            private String modified;
            private int retreat_rule;
            private int time_length;//时长
            private String refund_amount;
            private int position;

            /**
             * Carried through the parcel like the other fields; the shown code only sets and reads
             * it.
             */
            private int orderRequestStatus;

            public String getRefund_amount() {
                return refund_amount;
            }

            public void setRefund_amount(String refund_amount) {
                this.refund_amount = refund_amount;
            }

            public int getTime_length() {
                return time_length;
            }

            public void setTime_length(int time_length) {
                this.time_length = time_length;
            }

            public int getIs_online() {
                return is_online;
            }

            public void setIs_online(int is_online) {
                this.is_online = is_online;
            }

            public String getOpen_date() {
                return open_date;
            }

            public void setOpen_date(String open_date) {
                this.open_date = open_date;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            public int getIs_enforce() {
                return is_enforce;
            }

            public void setIs_enforce(int is_enforce) {
                this.is_enforce = is_enforce;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getMerchant_id() {
                return merchant_id;
            }

            public void setMerchant_id(String merchant_id) {
                this.merchant_id = merchant_id;
            }

            public String getOrder_created() {
                return order_created;
            }

            public void setOrder_created(String order_created) {
                this.order_created = order_created;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            /**
             * Float.valueOf fails with NullPointerException on null and NumberFormatException on
             * non-numeric text; the catch returns 0f, so "99.9" gives 99.9f while null or "n/a"
             * give 0f. The result is a boxed Float that is never null, since both branches supply
             * a value.
             */
            public Float getTotal_amountValue() {
                try {
                    return Float.valueOf(getTotal_amount());
                }catch (Exception e){
                    return 0f;
                }
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public String getTrade_no() {
                return trade_no;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }

            public String getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(String is_comment) {
                this.is_comment = is_comment;
            }

            public String getReal_amount() {
                return real_amount;
            }

            /**
             * Same parse-or-zero rule as getTotal_amountValue, applied to real_amount.
             */
            public Float getReal_amountValue() {
                try {
                    return Float.valueOf(getReal_amount());
                }catch (Exception e){
                    return 0f;
                }
            }

            public void setReal_amount(String real_amount) {
                this.real_amount = real_amount;
            }

            public String getModified() {
                return modified;
            }

            public void setModified(String modified) {
                this.modified = modified;
            }

            public String getIs_auth() {
                return is_auth;
            }

            public void setIs_auth(String is_auth) {
                this.is_auth = is_auth;
            }

            public int getRetreat_rule() {
                return retreat_rule;
            }

            public void setRetreat_rule(int retreat_rule) {
                this.retreat_rule = retreat_rule;
            }

            public String getStudent_id() {
                return student_id;
            }

            public void setStudent_id(String student_id) {
                this.student_id = student_id;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getOrder_status() {
                return order_status;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public int getFinish_lesson() {
                return finish_lesson;
            }

            public void setFinish_lesson(int finish_lesson) {
                this.finish_lesson = finish_lesson;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getStudent_name() {
                return student_name;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public int getLesson_total() {
                return lesson_total;
            }

            public void setLesson_total(int lesson_total) {
                this.lesson_total = lesson_total;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getDiscount_amount() {
                return discount_amount;
            }

            /**
             * Parses discount_amount with the same fallback but returns a primitive float: "5"
             * gives 5.0f and unparseable or null text gives 0f.
             */
            public float getDiscount_amountValue() {
                try {
                    return Float.valueOf(getDiscount_amount());
                }catch (Exception e){
                    return 0f;
                }
            }

            public void setDiscount_amount(String discount_amount) {
                this.discount_amount = discount_amount;
            }

            public String getTextbook_amount() {
                return textbook_amount;
            }

            /**
             * Same pattern for textbook_amount, again as a primitive float.
             */
            public float getTextbook_amountValue() {
                try {
                    return Float.valueOf(getTextbook_amount());
                }catch (Exception e){
                    return 0f;
                }
            }

            public void setTextbook_amount(String textbook_amount) {
                this.textbook_amount = textbook_amount;
            }

            /**
             * Scales the stored value by 1000: a stored 1700 is returned as 1700000. Passing this
             * result back into setSystem_time stores the scaled number, and the next read
             * multiplies again to 1700000000. The long product overflows only for stored values
             * above Long.MAX_VALUE / 1000.
             */
            public long getSystem_time() {
                return system_time*1000;
            }

            public void setSystem_time(long system_time) {
                this.system_time = system_time;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getOrderRequestStatus() {
                return orderRequestStatus;
            }

            public void setOrderRequestStatus(int orderRequestStatus) {
                this.orderRequestStatus = orderRequestStatus;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.is_online);
                dest.writeString(this.open_date);
                dest.writeString(this.merchant_name);
                dest.writeInt(this.is_enforce);
                dest.writeString(this.goods_name);
                dest.writeString(this.order_id);
                dest.writeString(this.end_date);
                dest.writeString(this.teacher_name);
                dest.writeString(this.merchant_id);
                dest.writeString(this.order_created);
                dest.writeString(this.modified);
                dest.writeString(this.total_amount);
                dest.writeString(this.trade_no);
                dest.writeString(this.is_comment);
                dest.writeString(this.real_amount);
                dest.writeString(this.is_auth);
                dest.writeInt(this.retreat_rule);
                dest.writeString(this.student_id);
                dest.writeString(this.photo);
                dest.writeInt(this.order_status);
                dest.writeInt(this.finish_lesson);
                dest.writeString(this.address);
                dest.writeString(this.student_name);
                dest.writeString(this.goods_id);
                dest.writeInt(this.comment_num);
                dest.writeString(this.teacher_id);
                dest.writeInt(this.lesson_total);
                dest.writeString(this.order_type);
                dest.writeString(this.discount_amount);
                dest.writeString(this.textbook_amount);
                // system_time goes out unscaled, so it comes back unscaled and getSystem_time
                // still multiplies it only once after a round trip.
                dest.writeLong(this.system_time);
                dest.writeInt(this.time_length);
                dest.writeString(this.refund_amount);
                dest.writeInt(this.position);
                dest.writeInt(this.orderRequestStatus);
            }

            /**
             * Needed because declaring the Parcel constructor removes Java's implicit no-argument
             * constructor; without it new Order() would not compile.
             */
            public Order() {
            }

            /**
             * Reads the values in the exact order writeToParcel wrote them; a read of the wrong
             * type or at the wrong position misaligns every following field. Being protected, it
             * is reached from other packages through CREATOR rather than directly.
             */
            protected Order(Parcel in) {
                this.is_online = in.readInt();
                this.open_date = in.readString();
                this.merchant_name = in.readString();
                this.is_enforce = in.readInt();
                this.goods_name = in.readString();
                this.order_id = in.readString();
                this.end_date = in.readString();
                this.teacher_name = in.readString();
                this.merchant_id = in.readString();
                this.order_created = in.readString();
                this.modified = in.readString();
                this.total_amount = in.readString();
                this.trade_no = in.readString();
                this.is_comment = in.readString();
                this.real_amount = in.readString();
                this.is_auth = in.readString();
                this.retreat_rule = in.readInt();
                this.student_id = in.readString();
                this.photo = in.readString();
                this.order_status = in.readInt();
                this.finish_lesson = in.readInt();
                this.address = in.readString();
                this.student_name = in.readString();
                this.goods_id = in.readString();
                this.comment_num = in.readInt();
                this.teacher_id = in.readString();
                this.lesson_total = in.readInt();
                this.order_type = in.readString();
                this.discount_amount = in.readString();
                this.textbook_amount = in.readString();
                // readLong pairs with the writeLong of system_time; every other number in the
                // layout is an int.
                this.system_time = in.readLong();
                this.time_length = in.readInt();
                this.refund_amount = in.readString();
                this.position = in.readInt();
                this.orderRequestStatus = in.readInt();
            }

            /**
             * Android looks up this public static final field by name to rebuild Order objects
             * from a Parcel; Creator resolves to Parcelable.Creator because Order implements
             * Parcelable.
             */
            public static final Creator<Order> CREATOR = new Creator<Order>() {
                @Override
                public Order createFromParcel(Parcel source) {
                    return new Order(source);
                }

                @Override
                public Order[] newArray(int size) {
                    return new Order[size];
                }
            };
        }
    }
}
