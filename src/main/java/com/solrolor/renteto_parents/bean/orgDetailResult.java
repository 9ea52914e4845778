package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 机构列表
 */
public class orgDetailResult extends BaseResult {
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public ArrayList<orgDetailData> data;

		public ArrayList<orgDetailData> getData() {
			return data;
		}
	}
}
