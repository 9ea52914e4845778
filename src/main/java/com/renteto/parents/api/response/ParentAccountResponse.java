/*
 * Holds a parent's account balance as a string nested under result.data.balances.
 */
package com.renteto.parents.api.response;

public class ParentAccountResponse extends BaseResponse{

    public ResultBean result;

    public static class ResultBean {

        public DataBean data;

        public static class DataBean {

            public String balances;
        }
    }
}
