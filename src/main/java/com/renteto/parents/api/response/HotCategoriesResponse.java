/*
 * Holds a reply whose result wraps one list of Category entries in hot_category.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Category;

import java.util.List;

public class HotCategoriesResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public List<Category> hot_category;
    }
}
