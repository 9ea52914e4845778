/*
 * Holds the withdrawal request reply's message under result.msg.
 */
package com.renteto.parents.api.response;

public class WithDrawApplyResponse extends BaseResponse{

    public Result result;

    public static class Result {

        public String msg;
    }
}
