/*
 * Wraps a page of coupons: Coupons holds the counts and the list. Coupon adds a default for an
 * empty condition and equality by id, so collections treat coupons with the same id as one.
 * Coupons is a static nested class, while Coupon is an inner class of Coupons and keeps a hidden
 * reference to its page.
 */
package com.solrolor.renteto_parents.api.result;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike ChildCourseResult, this outer class is not declared Serializable, though Coupons is.
 */
public class CouponsResult extends BaseResult {
    private Coupons result;

    public void setResult(Coupons result) {
        this.result = result;
    }

    public Coupons getResult() {
        return result;
    }

    /**
     * Because it is static, a page can be built with new Coupons() without a CouponsResult.
     */
    public static class Coupons implements Serializable {

        private int total;
        private int total_page;

        /**
         * data is null until set, and getData returns that same list.
         */
        private List<Coupon> data;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public void setData(List<Coupon> data) {
            this.data = data;
        }

        public int getTotal() {
            return total;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<Coupon> getData() {
            return data;
        }

        /**
         * As an inner class, each coupon holds its enclosing Coupons, and serializing a coupon
         * writes that page and its list too.
         */
        public class Coupon implements Serializable {
            private String phone;
            private String use_date;
            private String activity_id;
            private String condition;
            private int status;
            private int type;
            private String id;
            private String num;
            private String end_date;
            private String created;
            private String order_num;
            /**
             * money is a float with binary rounding, for example 0.1f is not exactly 0.1, while
             * condition is kept as text.
             */
            private float money;
            private String merchant_id;
            private String merchant_name;
            private String start_date;
            private String parent_id;

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setUse_date(String use_date) {
                this.use_date = use_date;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public void setCreated(String created) {
                this.created = created;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public void setMoney(float money) {
                this.money = money;
            }

            public void setMerchant_id(String merchant_id) {
                this.merchant_id = merchant_id;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getPhone() {
                return phone;
            }

            public String getUse_date() {
                return use_date;
            }

            public String getActivity_id() {
                return activity_id;
            }

            /**
             * A null or empty condition reads as "0"; for example, a coupon given condition ""
             * returns "0", while "50" comes back unchanged.
             */
            public String getCondition() {
                return TextUtils.isEmpty(condition) ? "0" : condition;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public String getNum() {
                return num;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getCreated() {
                return created;
            }

            public String getOrder_num() {
                return order_num;
            }

            public float getMoney() {
                return money;
            }

            public String getMerchant_id() {
                return merchant_id;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getParent_id() {
                return parent_id;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }

            @Override
            public boolean equals(Object o) {
                // Equality uses only ids, so two coupons with id "7" but different money are
                // equal. The other coupon's getId() is dereferenced, so a null id there throws
                // NullPointerException; if only this coupon's id is null, the result is false.
                if (o instanceof Coupon) {
                    return ((Coupon) o).getId().equals(getId());
                }
                return false;
            }

            @Override
            public int hashCode() {
                // Matches equals by hashing only id, with 0 for null, so a HashSet keeps one
                // coupon per id.
                return id == null ? 0 : id.hashCode();
            }

            @Override
            public String toString() {
                // Prints the raw condition field, not getCondition's default, so an empty
                // condition shows as empty and a null one as null. condition is the only text
                // field printed without quotes.
                return "Coupon{" +
                        "phone='" + phone + '\'' +
                        ", use_date='" + use_date + '\'' +
                        ", activity_id='" + activity_id + '\'' +
                        ", condition=" + condition +
                        ", status=" + status +
                        ", type=" + type +
                        ", id='" + id + '\'' +
                        ", num='" + num + '\'' +
                        ", end_date='" + end_date + '\'' +
                        ", created='" + created + '\'' +
                        ", order_num='" + order_num + '\'' +
                        ", money=" + money +
                        ", merchant_id='" + merchant_id + '\'' +
                        ", merchant_name='" + merchant_name + '\'' +
                        ", start_date='" + start_date + '\'' +
                        ", parent_id='" + parent_id + '\'' +
                        '}';
            }
        }
    }
}
