package com.renteto.parents.api.response;

import java.util.List;

public class BalanceRecordDetailResponse extends BaseResponse {

    public Result result;

    public static class Result {

        public Data data;

        /**
         * Holds the fields of every transaction type at once. Which fields are filled depends on
         * type: 1 top-up, 2 payment, 3 refund, 4 withdrawal. The toX methods copy out the subset
         * for one type.
         */
        public static class Data {

            /* ------- 全部 ------- */
            public String id; //消费明细ID
            public String type;// 交易类型  如果是充值类型 用1表示   支付用2 退款 3 提现 4
            public String amount; //交易金额
            public String created; //交易时间
            public String trade_no;  // trade_no是 微信/支付宝/银联  的支付单号

            /* ------- 退款/支付 ------*/
            public String goods_id; //商品ID
            public List<Goods> goods_name; //商品
            public String order_id;//订单id 支付 退款需要  id;//订单ID

            /*------- 提现 ------*/
            public String cardholder_name;// 持卡人姓名
            public String bank_name; //银行机构
            public String money;//提现金额
            public String withdraw_time;//到账时间
            /**
             * Primitive int, so if status is absent it keeps the default 0, the same value as
             * "review not passed".
             */
            public int status;// 提现状态 0 审核未通过 1 审核通过 2 提现入账


            /**
             * Each toX call builds a new object. List fields are assigned by reference, so the
             * detail and this Data share the same List instance.
             */
            public TopUpDetail toTopUp() {
                return new TopUpDetail(this);
            }

            public RefundDetail toRefund() {
                return new RefundDetail(this);
            }

            public WithDrawDetail toWithDraw() {
                return new WithDrawDetail(this);
            }

            public PayDetail toPay() {
                return new PayDetail(this);
            }


            public static class TopUpDetail {
                public String id; //消费明细ID
                public String type;// 交易类型  如果是充值类型 用1表示   支付用2 退款 3 提现 4
                public String amount; //交易金额
                public String created; //交易时间

                public TopUpDetail(Data data) {
                    this.id = data.id;
                    this.amount = data.amount;
                    this.created = data.created;
                    this.type = data.type;
                }
            }

            public static class RefundDetail {
                public String amount; //交易金额
                public String created; //交易时间
                public String trade_no;  // trade_no是 微信/支付宝/银联  的支付单号

                /* ------- 退款/支付 ------*/
                public String goods_id; //商品ID
                public List<Goods> goods_name; //商品
                public String order_id;//订单id 支付 退款需要  id;//订单ID


                public RefundDetail(Data data) {
                    this.amount = data.amount;
                    this.created = data.created;
                    this.goods_id = data.goods_id;
                    this.goods_name = data.goods_name;
                    this.trade_no = data.trade_no;
                    this.order_id = data.order_id;
                }
            }

            public static class WithDrawDetail {

                public String id; //消费明细ID

                /*------- 提现 ------*/
                public String money;//提现金额
                public String withdraw_time;//到账时间
                public String created; //交易时间
                public int status;// 提现状态

                public WithDrawDetail(Data data) {
                    this.id = data.id;
                    this.money = data.money;
                    this.withdraw_time = data.withdraw_time;
                    this.created = data.created;
                    this.status = data.status;
                }
            }

            public static class PayDetail {
                public String id;
                public String amount; //交易金额
                public String created; //交易时间
                public String trade_no;  // trade_no是 微信/支付宝/银联  的支付单号

                /* ------- 退款/支付 ------*/
                public String goods_id; //商品ID
                public List<Goods> goods_name; //商品
                public String order_id;//订单id 支付 退款需要  id;//订单ID

                public PayDetail(Data data) {
                    this.id = data.id;
                    this.amount = data.amount;
                    this.created = data.created;
                    this.goods_id = data.goods_id;
                    this.trade_no = data.trade_no;
                    this.order_id = data.order_id;
                    this.goods_name = data.goods_name;
                }
            }

            /**
             * Goods entries are objects with a name, so goods_name must arrive as a list of
             * objects, not plain strings.
             */
            public static class Goods {
                public String name;
            }
        }
    }
}
