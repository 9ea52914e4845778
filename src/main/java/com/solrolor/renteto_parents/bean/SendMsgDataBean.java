package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 订单的短信内容
 */
public class SendMsgDataBean extends BaseResult {
	public ArrayList<Result> result;

	public ArrayList<Result> getResult() {
		return result;
	}

	public static class Result {
		public String name;
		public String merchant_name;
		public String address;
		public String open_date;
		public String class_time;

		public String getName() {
			return name;
		}

		public String getMerchant_name() {
			return merchant_name;
		}

		public String getAddress() {
			return address;
		}

		public String getOpen_date() {
			return open_date;
		}

		public String getClass_time() {
			return class_time;
		}
	}
}
