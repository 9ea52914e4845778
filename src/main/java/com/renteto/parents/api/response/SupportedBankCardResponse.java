/*
 * Holds the list of supported bank cards, each with only a bank name and a logo.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class SupportedBankCardResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public List<SupportedBankCard> data;

        public static class SupportedBankCard {

            public String bank_name;
            public String logo;
        }
    }
}
