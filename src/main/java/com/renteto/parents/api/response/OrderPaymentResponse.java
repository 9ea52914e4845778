/*
 * Holds a payment reply's serial_number and data, both as plain strings.
 */
package com.renteto.parents.api.response;

/**
 * Description:
 * 支付
 */

public class OrderPaymentResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        public String serial_number;
        public String data;
    }
}
