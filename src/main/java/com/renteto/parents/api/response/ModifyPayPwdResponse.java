package com.renteto.parents.api.response;

/**
 * Description:
 * 修改支付密码
 */

public class ModifyPayPwdResponse extends BaseResponse {
}
