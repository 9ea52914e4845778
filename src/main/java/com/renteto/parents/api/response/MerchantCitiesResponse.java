/*
 * Holds the full city list and the hot city list. FillCity gives MerchantCity and MerchantHotCity
 * entries one common shape by copying id, name, domain and letter out of either kind.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.MerchantCity;
import com.renteto.parents.api.dao.MerchantHotCity;

import java.util.List;

public class MerchantCitiesResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public Data data;

        public static class Data {
            public List<MerchantCity> city;
            public List<MerchantHotCity> hot;

            /**
             * No field of Data has this type. Instances come only from the constructors or the
             * from factories below.
             */
            public static class FillCity {
                public String id;
                public String name;
                public String domain;
                public String letter;

                public FillCity() {
                }

                /**
                 * Leaves domain and letter null, so code reading them must allow for that.
                 */
                public FillCity(String id, String name) {
                    this.id = id;
                    this.name = name;
                }

                /**
                 * Copies the four fields one by one. A null city throws NullPointerException on
                 * the first read.
                 */
                public static FillCity from(MerchantHotCity city) {
                    FillCity filCity = new FillCity();
                    filCity.id = city.id;
                    filCity.name = city.name;
                    filCity.domain = city.domain;
                    filCity.letter = city.letter;
                    return filCity;
                }

                /**
                 * Same four-field copy for a MerchantCity. Java picks between the two overloads by
                 * the argument's static type.
                 */
                public static FillCity from(MerchantCity city) {
                    FillCity filCity = new FillCity();
                    filCity.id = city.id;
                    filCity.name = city.name;
                    filCity.domain = city.domain;
                    filCity.letter = city.letter;
                    return filCity;
                }
            }
        }
    }
}
