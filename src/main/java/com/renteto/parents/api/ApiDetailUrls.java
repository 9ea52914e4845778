/*
 * Detail-page URLs computed once, at class initialization, from ApiConfig's base URLs. Each ends
 * in "id:" so that a caller can append an id.
 */
package com.renteto.parents.api;

/**
 * Api页面详情URL
 */
public class ApiDetailUrls {
    public static final String schoolIndexUrl = ApiConfig.concat(ApiConfig.schoolBaseUrl, "Indexs/index/id:");
    public static final String courseDetailUrl = ApiConfig.concat(ApiConfig.mobileBaseUrl, "Courses/detail/id:");
    public static final String teacherIndexUrl = ApiConfig.concat(ApiConfig.mobileBaseUrl, "Teachers/index/id:");
}
