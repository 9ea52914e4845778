package com.solrolor.renteto_parents.bean;

import java.util.ArrayList;

/**
 * 试听列表
 */
public class AuditionResult {
	public int total;
	public ArrayList<AuditionData> data;

	public int getTotal() {
		return total;
	}

	public ArrayList<AuditionData> getData() {
		return data;
	}

	public static class AuditionData {
		public String id;
		public String goods_id;
		public String goods_name;
		public String merchant_name;
		public String realname;
		public String photo;
		public String address;
		public String audition_date;
		public String audition_time;
		public int status;

		public String getId() {
			return id;
		}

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

		public String getAudition_date() {
			return audition_date;
		}

		public String getAudition_time() {
			return audition_time;
		}

		public int getStatus() {
			return status;
		}
	}
}
