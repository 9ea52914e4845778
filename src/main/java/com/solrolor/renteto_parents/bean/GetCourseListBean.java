package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 课程表
 */
public class GetCourseListBean extends BaseResult {
	public GetResult result;

	public GetResult getResult() {
		return result;
	}

	public static class GetResult {
		public ArrayList<GetData> data;

		public ArrayList<GetData> getData() {
			return data;
		}

		public static class GetData {
			public String goods_id;
			public String goods_name;
			public String merchant_name;
			public String campus_address;
			public String student_name;
			public String lessons_open_date;
			public String lessons_class_time;

			public String getGoods_id() {
				return goods_id;
			}

			public String getGoods_name() {
				return goods_name;
			}

			public String getMerchant_name() {
				return merchant_name;
			}

			public String getCampus_address() {
				return campus_address;
			}

			public String getStudent_name() {
				return student_name;
			}

			public String getLessons_open_date() {
				return lessons_open_date;
			}

			public String getLessons_class_time() {
				return lessons_class_time;
			}
		}
	}
}
