package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

/**
 * 注册
 */
public class RegisterBean extends BaseResult {
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public String parent_id;
		public String token;

		public String getParent_id() {
			return parent_id;
		}

		public String getToken() {
			return token;
		}
	}
}
