package com.renteto.parents.api.response;

/**
 * Response to editing a bank card. The result carries only a message.
 */
public class EditBankCardResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public String msg;
    }
}
