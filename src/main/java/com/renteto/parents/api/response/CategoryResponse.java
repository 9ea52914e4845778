package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Category;

import java.util.List;

/**
 * The three levels are Categories themselves, so the whole tree can be cached in one table.
 */
public class CategoryResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<Level0Category> category;

        public static class Level0Category extends Category {
            public List<Level1Category> child;

            public static class Level1Category extends Category {
                public List<Level2Category> child;

                public static class Level2Category extends Category {
                }
            }
        }
    }
}
