/*
 * Carries one string field, parent_bank_number, from the bank card amount reply.
 */
package com.renteto.parents.api.response;

public class BankCardAmountResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public String parent_bank_number;
    }
}
