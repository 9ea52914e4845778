/*
 * Request parameters for submitting an order: parent and student, order and submit types, the paid
 * amount and a goods order record, all carried as strings. The fields are public, so callers can
 * assign them directly as well as through the Builder. Each Builder setter writes one field and
 * returns the builder for chaining.
 */
package com.renteto.parents.api.params;

public class AddOrderParams extends BaseParams{
    public String parent_id;
    public String order_submit_type;
    public String type;
    public String student_id;
    public String student_name;
    /**
     * Held as text, so the amount is sent exactly as the caller formats it. No numeric check is
     * made here.
     */
    public String real_amount;
    public String goods_order_record;

    public static class Builder implements BaseBuilder<AddOrderParams>{

        private final AddOrderParams params = new AddOrderParams();

        public Builder parentId(String parent_id){
            params.parent_id = parent_id;
            return this;
        }

        public Builder orderSubmitType(String order_submit_type){
            params.order_submit_type = order_submit_type;
            return this;
        }

        public Builder type(String type){
            params.type = type;
            return this;
        }

        public Builder studentId(String student_id){
            params.student_id = student_id;
            return this;
        }

        public Builder studentName(String student_name){
            params.student_name = student_name;
            return this;
        }

        public Builder realAmount(String real_amount){
            params.real_amount = real_amount;
            return this;
        }

        /**
         * Unlike the other setters, this one keeps the snake_case field name. The record string is
         * stored unchanged.
         */
        public Builder goods_order_record(String goods_order_record){
            params.goods_order_record = goods_order_record;
            return this;
        }

        public AddOrderParams build(){
            return params;
        }

        @Override
        public AddOrderParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }

    }
}
