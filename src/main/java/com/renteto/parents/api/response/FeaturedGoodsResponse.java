package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Category;

import java.util.List;

public class FeaturedGoodsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<FeaturedGood> hot;

        /**
         * One featured block: its name, its courses and its hot categories.
         */
        public static class FeaturedGood {
            public String name;
            public List<Goods> goods_otm;
            public List<Category> hot;

            public static class Goods {
                public String id;
                public String name;
            }
        }
    }
}
