package com.renteto.parents.api.response;

/**
 * Every reply carries status, code and code_user_msg. Subclasses declare their own result, whose
 * type differs per endpoint.
 */
public class BaseResponse {
    public boolean status;
    public String code;
    public String code_user_msg;

    public boolean isStatus() {
        return status;
    }

    public String getCode_user_msg() {
        return code_user_msg;
    }
}
