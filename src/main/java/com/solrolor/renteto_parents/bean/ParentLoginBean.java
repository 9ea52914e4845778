package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

/**
 * 登录
 */
public class ParentLoginBean extends BaseResult {
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public String id;
		public String token;

		public String getId() {
			return id;
		}

		public String getToken() {
			return token;
		}
	}
}
