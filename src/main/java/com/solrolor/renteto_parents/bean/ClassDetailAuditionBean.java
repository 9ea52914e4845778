package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

/**
 * 试听页的课程信息
 */
public class ClassDetailAuditionBean extends BaseResult {
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public String goods_id;
		public String goods_name;
		public String merchant_name;
		public String realname;
		public String photo;
		public String address;

		public String getGoods_id() {
			return goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public String getMerchant_name() {
			return merchant_name;
		}

		public String getRealname() {
			return realname;
		}

		public String getPhoto() {
			return photo;
		}

		public String getAddress() {
			return address;
		}
	}
}
