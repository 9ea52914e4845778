package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

/**
 * 验证码
 */
public class CodeBean extends BaseResult {
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public String verify_code;

		public String getVerify_code() {
			return verify_code;
		}
	}
}
