package com.renteto.parents.api.response;

public class VerificationCodeResponse extends BaseResponse {
    public Result result;

    public static class Result {
        /**
         * The code that was sent, so the screens can compare the user's input with it.
         */
        public String code;
    }
}
