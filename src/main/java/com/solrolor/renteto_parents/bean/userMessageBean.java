package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 个人信息
 */
public class userMessageBean extends BaseResult {
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public String total;
		public ArrayList<userMessageDataResult> data;

		public String getTotal() {
			return total;
		}

		public ArrayList<userMessageDataResult> getData() {
			return data;
		}
	}
}
