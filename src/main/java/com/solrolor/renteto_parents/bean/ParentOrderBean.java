/*
 * Models the reply for a parent's order list. On top of BaseResult it holds one result with the
 * total, the page count and a list of orders. Each order is a plain holder of public fields whose
 * only method is toString. Most order values are strings, while order_status and is_enforce are
 * ints, so those two read 0 whenever nothing set them. The result and order classes are non-static
 * inner classes, so each instance belongs to an enclosing one.
 */
package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 家长的订单列表bean
 */
public class ParentOrderBean extends BaseResult {
	
	public OrderResult result;

	public OrderResult getResult() {
		return result;
	}

	public void setResult(OrderResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ParentOrderBean [result=" + result + "]";
	}
	
	public class OrderResult {
		
		public String total;
		public String total_page;
		/**
		 * getData returns this same list object, so a caller that adds or removes orders changes
		 * this result.
		 */
		public ArrayList<OrderData> data;

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public String getTotal_page() {
			return total_page;
		}

		public void setTotal_page(String total_page) {
			this.total_page = total_page;
		}

		public ArrayList<OrderData> getData() {
			return data;
		}

		public void setData(ArrayList<OrderData> data) {
			this.data = data;
		}

		@Override
		public String toString() {
			return "OrderResult [total=" + total + ", total_page="
					+ total_page + ", data=" + data + "]";
		}
		
		/**
		 * Orders are read and written only through their public fields.
		 */
		public class OrderData {
			
			public String order_id;
			public String trade_no;
			public String student_id;
			public String total_amount;
			public String order_created;
			public String is_comment;
			public String order_type;
			public String goods_id;
			public String real_amount;
			/**
			 * An int rather than a string, so comparisons are numeric. An unset value is 0, which
			 * cannot be told apart from a status actually sent as 0.
			 */
			public int order_status;
			public String student_name;
			public String goods_name;
			public String lesson_total;
			public String finish_lesson;
			public String retreat_rule;//退费规则
			public String address;
			public String teacher_id;
			public String teacher_name;
			public String merchant_name;
			public String merchant_id;
			public String is_auth;
			public String photo;
			public int is_enforce;
			public String open_date;
			public String end_date;
			public String comment_num;
			public String is_online;
			@Override
			public String toString() {
				return "OrderData [order_id=" + order_id + ", trade_no="
						+ trade_no + ", student_id=" + student_id
						+ ", total_amount=" + total_amount + ", order_created="
						+ order_created + ", is_comment=" + is_comment
						+ ", order_type=" + order_type + ", goods_id="
						+ goods_id + ", real_amount=" + real_amount
						+ ", order_status=" + order_status + ", student_name="
						+ student_name + ", goods_name=" + goods_name
						+ ", lesson_total=" + lesson_total + ", finish_lesson="
						+ finish_lesson + ", retreat_rule=" + retreat_rule
						+ ", address=" + address + ", teacher_id=" + teacher_id
						+ ", teacher_name=" + teacher_name + ", merchant_name="
						+ merchant_name + ", merchant_id=" + merchant_id
						+ ", is_auth=" + is_auth + ", photo=" + photo
						+ ", is_enforce=" + is_enforce + ", open_date="
						+ open_date + ", end_date=" + end_date
						+ ", comment_num=" + comment_num + ", is_online="
						+ is_online + "]";
			}
			
		}
		
	}
	
}
