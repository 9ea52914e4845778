package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 孩子课程的课时记录
 */
public class GetCourseBean extends BaseResult {
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public ArrayList<Data> data;

		public ArrayList<Data> getData() {
			return data;
		}

		public static class Data {
			public String mark;

			public String getMark() {
				return mark;
			}
		}
	}
}
