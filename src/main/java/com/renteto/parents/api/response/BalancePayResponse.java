/*
 * Carries the reply to paying from the account balance, which holds one message.
 */
package com.renteto.parents.api.response;

public class BalancePayResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public String msg;
    }
}
