/*
 * Holds the registration reply, which carries only a phone number.
 */
package com.renteto.parents.api.response;

public class RegisterResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String phone;
    }
}
