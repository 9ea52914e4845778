/*
 * Models the reply that carries one page of course listings for an organization's home page. The
 * top-level object adds a single result to what BaseResult already holds. The result carries the
 * paging counts and the list of entries, and each entry describes one course with its merchant,
 * teacher, location and price data. The three classes are non-static inner classes, so each result
 * is tied to an enclosing OrgHomeClass and each entry to an enclosing orgHomeResult. Every value
 * is kept as a String, including counts, prices and coordinates, so code that computes with them
 * must parse them first.
 */
package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 机构主页的课程列表的bean
 */
public class OrgHomeClass extends BaseResult {

	/**
	 * Stays null until setResult or a direct write fills it. getResult hands back this same
	 * object, not a copy, so changes made through it show up here.
	 */
	public orgHomeResult result;

	public orgHomeResult getResult() {
		return result;
	}

	public void setResult(orgHomeResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "OrgHomeClass [result=" + result + "]";
	}

	/**
	 * Declared without static, so a new orgHomeResult can only be made through an OrgHomeClass
	 * instance, as in outer.new orgHomeResult().
	 */
	public class orgHomeResult {
		
		/**
		 * Both counts are text. A caller that pages through results must parse total_page before
		 * comparing it with a page number, and Integer.parseInt throws on a null or non-numeric
		 * value.
		 */
		public String total;
		public String total_page;
		/**
		 * The list is stored and returned as given, so an empty page appears as whatever list,
		 * empty or null, was set.
		 */
		public ArrayList<orgHomeData> data;
		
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
		public ArrayList<orgHomeData> getData() {
			return data;
		}
		public void setData(ArrayList<orgHomeData> data) {
			this.data = data;
		}
		@Override
		public String toString() {
			// Concatenating data calls the list's toString, which prints every entry in full, so
			// this string grows with the page size.
			return "orgHomeResult [total=" + total + ", total_page="
					+ total_page + ", data=" + data + "]";
		}
		
		/**
		 * One course in the list. As an inner class of orgHomeResult, every instance keeps a
		 * reference to the result it was created through.
		 */
		public class orgHomeData  implements Serializable{
			/**
			 * A fixed version id means Java serialization does not compute one from the class
			 * shape, so compatible field changes alone do not break reading older serialized
			 * entries.
			 */
			private static final long serialVersionUID = 1L;
			public String goods_id;
			public String goods_name;
			public String is_transfer;
			public String merchant_id;
			public String merchant_name;
			public String merchant_phone;
			public String merchant_domain;
			public String merchant_logo;
			/**
			 * Flag-like fields such as is_auth, is_transfer and is_audition are plain strings, and
			 * nothing here checks or converts their values.
			 */
			public String is_auth;
			public String saled;
			public String teacher_id;
			public String one_category_name;
			public String is_audition;
			public String class_time;
			public String total;
			public String address;
			public String retreat_rule;
			/**
			 * Coordinates are strings. Double.parseDouble gives the number but throws on null or
			 * empty text, so check before parsing.
			 */
			public String lng;
			public String lat;
			/**
			 * mall_cost and cost are two separate price strings, and this class does no arithmetic
			 * or formatting on either.
			 */
			public String mall_cost;
			public String cost;
			public String browse_number;
			public String two_category_name;
			public String three_category_name;
			public String lesson_total;
			public String week;
			/**
			 * Set only from outside; nothing here derives it from lng and lat.
			 */
			public String distance_total;
			public String realname;
			public String photo;
			public String teaching_video;
			public String getGoods_id() {
				return goods_id;
			}
			public void setGoods_id(String goods_id) {
				this.goods_id = goods_id;
			}
			public String getGoods_name() {
				return goods_name;
			}
			public void setGoods_name(String goods_name) {
				this.goods_name = goods_name;
			}
			public String getIs_transfer() {
				return is_transfer;
			}
			public void setIs_transfer(String is_transfer) {
				this.is_transfer = is_transfer;
			}
			public String getMerchant_id() {
				return merchant_id;
			}
			public void setMerchant_id(String merchant_id) {
				this.merchant_id = merchant_id;
			}
			public String getMerchant_name() {
				return merchant_name;
			}
			public void setMerchant_name(String merchant_name) {
				this.merchant_name = merchant_name;
			}
			public String getMerchant_phone() {
				return merchant_phone;
			}
			public void setMerchant_phone(String merchant_phone) {
				this.merchant_phone = merchant_phone;
			}
			public String getMerchant_domain() {
				return merchant_domain;
			}
			public void setMerchant_domain(String merchant_domain) {
				this.merchant_domain = merchant_domain;
			}
			public String getMerchant_logo() {
				return merchant_logo;
			}
			public void setMerchant_logo(String merchant_logo) {
				this.merchant_logo = merchant_logo;
			}
			public String getIs_auth() {
				return is_auth;
			}
			public void setIs_auth(String is_auth) {
				this.is_auth = is_auth;
			}
			public String getSaled() {
				return saled;
			}
			public void setSaled(String saled) {
				this.saled = saled;
			}
			public String getOne_category_name() {
				return one_category_name;
			}
			public void setOne_category_name(String one_category_name) {
				this.one_category_name = one_category_name;
			}
			public String getClass_time() {
				return class_time;
			}
			public void setClass_time(String class_time) {
				this.class_time = class_time;
			}
			public String getTotal() {
				return total;
			}
			public void setTotal(String total) {
				this.total = total;
			}
			public String getAddress() {
				return address;
			}
			public void setAddress(String address) {
				this.address = address;
			}
			public String getRetreat_rule() {
				return retreat_rule;
			}
			public void setRetreat_rule(String retreat_rule) {
				this.retreat_rule = retreat_rule;
			}
			public String getLng() {
				return lng;
			}
			public void setLng(String lng) {
				this.lng = lng;
			}
			public String getLat() {
				return lat;
			}
			public void setLat(String lat) {
				this.lat = lat;
			}
			
			public String getMall_cost() {
				return mall_cost;
			}
			public void setMall_cost(String mall_cost) {
				this.mall_cost = mall_cost;
			}	
			public String getCost() {
				return cost;
			}
			public void setCost(String cost) {
				this.cost = cost;
			}
			public String getBrowse_number() {
				return browse_number;
			}
			public void setBrowse_number(String browse_number) {
				this.browse_number = browse_number;
			}
			public String getTwo_category_name() {
				return two_category_name;
			}
			public void setTwo_category_name(String two_category_name) {
				this.two_category_name = two_category_name;
			}
			public String getTeacher_id() {
				return teacher_id;
			}
			public void setTeacher_id(String teacher_id) {
				this.teacher_id = teacher_id;
			}
			public String getThree_category_name() {
				return three_category_name;
			}
			public void setThree_category_name(String three_category_name) {
				this.three_category_name = three_category_name;
			}
			public String getLesson_total() {
				return lesson_total;
			}
			public void setLesson_total(String lesson_total) {
				this.lesson_total = lesson_total;
			}
			public String getWeek() {
				return week;
			}
			public void setWeek(String week) {
				this.week = week;
			}
			
			public String getDistance_total() {
				return distance_total;
			}
			public void setDistance_total(String distance_total) {
				this.distance_total = distance_total;
			}
			public String getRealname() {
				return realname;
			}
			public void setRealname(String realname) {
				this.realname = realname;
			}
			public String getPhoto() {
				return photo;
			}
			public void setPhoto(String photo) {
				this.photo = photo;
			}	
			public String getTeaching_video() {
				return teaching_video;
			}
			public void setTeaching_video(String teaching_video) {
				this.teaching_video = teaching_video;
			}
			
			
			public String getIs_audition() {
				return is_audition;
			}
			public void setIs_audition(String is_audition) {
				this.is_audition = is_audition;
			}
			@Override
			public String toString() {
				// Prints every field, null ones as the text null, in accessor order rather than
				// declaration order, with is_audition last.
				return "orgHomeData [goods_id=" + goods_id + ", goods_name="
						+ goods_name + ", is_transfer=" + is_transfer
						+ ", merchant_id=" + merchant_id + ", merchant_name="
						+ merchant_name + ", merchant_phone=" + merchant_phone
						+ ", merchant_domain=" + merchant_domain
						+ ", merchant_logo=" + merchant_logo + ", is_auth="
						+ is_auth + ", saled=" + saled + ", one_category_name="
						+ one_category_name + ", class_time=" + class_time
						+ ", total=" + total + ", address=" + address
						+ ", retreat_rule=" + retreat_rule + ", lng=" + lng
						+ ", lat=" + lat + ", mall_cost=" + mall_cost
						+ ", cost=" + cost + ", browse_number="
						+ browse_number + ", two_category_name="
						+ two_category_name + ", teacher_id=" + teacher_id
						+ ", three_category_name=" + three_category_name
						+ ", lesson_total=" + lesson_total + ", week=" + week
						+ ", distance_total=" + distance_total + ", realname="
						+ realname + ", photo=" + photo + ", teaching_video="
						+ teaching_video + ", is_audition=" + is_audition + "]";
			}
			
		}
		
	}

	}
