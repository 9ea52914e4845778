package com.solrolor.renteto_parents.bean;

import java.util.ArrayList;

public class classDetailResult {
	public String goods_id;
	public String goods_name;
	public String merchant_id;
	public String merchant_name;
	public String campus_id;
	public String teacher_id;
	public String realname;
	public String photo;
	public String address;
	public String lat;
	public String lng;
	public String cost;
	public String mall_cost;
	public String saled;
	public String total;
	public String browse_number;
	public String adaptive_population;
	public String teaching_target;
	public String course_highlight;
	public ArrayList<BooksBean> books;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getMerchant_id() {
		return merchant_id;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public String getCampus_id() {
		return campus_id;
	}

	public String getTeacher_id() {
		return teacher_id;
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

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getCost() {
		return cost;
	}

	public String getMall_cost() {
		return mall_cost;
	}

	public String getSaled() {
		return saled;
	}

	public String getTotal() {
		return total;
	}

	public String getBrowse_number() {
		return browse_number;
	}

	public String getAdaptive_population() {
		return adaptive_population;
	}

	public String getTeaching_target() {
		return teaching_target;
	}

	public String getCourse_highlight() {
		return course_highlight;
	}

	public ArrayList<BooksBean> getBooks() {
		return books;
	}

	public static class BooksBean {
		public String id;
		public String cost;

		public String getId() {
			return id;
		}

		public String getCost() {
			return cost;
		}
	}
}
