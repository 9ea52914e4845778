/*
 * Carries the reply to adding a bank card, which holds one message.
 */
package com.renteto.parents.api.response;

public class AddBankCardResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public String msg;
    }
}
