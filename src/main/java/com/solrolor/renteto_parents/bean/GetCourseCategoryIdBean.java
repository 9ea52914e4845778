package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 孩子的课程
 */
public class GetCourseCategoryIdBean extends BaseResult {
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
			public String goods_name;
			public String open_date;
			public String three_category_id;

			public String getGoods_name() {
				return goods_name;
			}

			public String getOpen_date() {
				return open_date;
			}

			public String getThree_category_id() {
				return three_category_id;
			}
		}
	}
}
