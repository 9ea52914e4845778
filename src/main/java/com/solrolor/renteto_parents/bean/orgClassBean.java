package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 课程分类
 */
public class orgClassBean extends BaseResult {
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public ArrayList<orgClassResult> category;

		public ArrayList<orgClassResult> getCategory() {
			return category;
		}
	}
}
