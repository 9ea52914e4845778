package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

/**
 * 修改个人信息
 */
public class userInfoResult extends BaseResult {
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public String nickname;
		public String name;
		public String address;
		public String industry;

		public String getNickname() {
			return nickname;
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		public String getIndustry() {
			return industry;
		}
	}
}
