/*
 * Holds the cart item count as a string under result.count.
 */
package com.renteto.parents.api.response;

public class ShopCartsCountResponse extends BaseResponse{

    public ResultBean result;

    public static class ResultBean {

        public String count;
    }
}
