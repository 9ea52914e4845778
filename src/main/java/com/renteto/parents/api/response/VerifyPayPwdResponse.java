/*
 * Holds the pay password check reply's message under result.msg.
 */
package com.renteto.parents.api.response;

/**
 * Description:
 * 验证支付密码
 */

public class VerifyPayPwdResponse extends BaseResponse{

    public Result result;

    public static class Result {

        public String msg;
    }
}
