/*
 * Describes one course offering with its merchant, pricing, location, category and schedule
 * details, and is the item type of CommandBean's data list. Each of its 29 fields is a public
 * String with a matching getter and setter that assign with no check. Values can therefore be set
 * either way, and no field is ever derived from another. It does not extend BaseResult and carries
 * no status.
 */
package com.solrolor.renteto_parents.bean;

/**
 * Has no constructor of its own, so the default one leaves every field null until assigned.
 */
public class DataCommandEntity {

	/**
	 * 商品ID
	 */
	public String goods_id;
	/**
	 * 商品名称
	 */
	public String goods_name;
	/**
	 * 转班信息
	 */
	public String is_transfer;
	/**
	 * 商家ID
	 */
	public String merchant_id;
	/**
	 * 商家名称
	 */
	public String merchant_name;
	/**
	 * 商家图标
	 */
	public String merchant_logo;
	/**
	 * 商家电话
	 */
	public String merchant_phone;
	/**
	 * 商家二级域名
	 */
	public String merchant_domain;

	/**
	 * 是否认证
	 */
	public String is_auth;

	/**
	 * 销量
	 */
	public String saled;

	/**
	 * 培训类型
	 */
	public String one_category_name;

	/**
	 * 班级时间
	 */
	public String class_time;

	/**
	 * 班级人数
	 */
	public String total;

	/**
	 * 商家地址
	 */
	public String address;

	/**
	 * 退单规则
	 */
	public String retreat_rule;

	/**
	 * 商家经度
	 */
	public String lng;

	/**
	 * 商家纬度
	 */
	public String lat;

	/**
	 * 平台售价
	 */
	public String mall_cost;

	/**
	 * 线下价格
	 */
	public String cost;
	/**
	 * 浏览次数
	 */
	public String browse_number;
	/**
	 * A String like every other field; toString prints it right after mall_cost.
	 */
	public String community_id;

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

	/**
	 * Like is_auth and is_audition, this flag is kept as text rather than as a boolean.
	 */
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

	public String getMerchant_logo() {
		return merchant_logo;
	}

	public void setMerchant_logo(String merchant_logo) {
		this.merchant_logo = merchant_logo;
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

	public String getIs_auth() {
		return is_auth;
	}

	public void setIs_auth(String is_auth) {
		this.is_auth = is_auth;
	}

	/**
	 * Sales and browse counts come as text, and "9".compareTo("10") is positive, so numeric
	 * sorting needs Integer.parseInt first.
	 */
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

	/**
	 * lng and lat are text, so a distance calculation must parse them with Double.parseDouble,
	 * which throws NullPointerException on a null value.
	 */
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

	/**
	 * mall_cost and cost are both text, so comparing prices needs parsing; new
	 * BigDecimal("99.00").compareTo(new BigDecimal("120")) gives -1.
	 */
	public String getMall_cost() {
		return mall_cost;
	}

	public void setMall_cost(String mall_cost) {
		this.mall_cost = mall_cost;
	}

	public String getCommunity_id() {
		return community_id;
	}

	public void setCommunity_id(String community_id) {
		this.community_id = community_id;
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

	/**
	 * These fields are declared after the first block of accessors but behave the same way: public
	 * Strings, null until set.
	 */
	public String two_category_name;
	public String three_category_name;
	public String lesson_total;
	public String week;
	public String realname;
	public String photo;
	public String teaching_video;
	/**
	 * 是否支持免费试听
	 */
	public String is_audition;

	public String getTwo_category_name() {
		return two_category_name;
	}

	public void setTwo_category_name(String two_category_name) {
		this.two_category_name = two_category_name;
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

	/**
	 * Held as a String, and nothing here turns it into a boolean, so callers compare its text.
	 */
	public String getIs_audition() {
		return is_audition;
	}

	public void setIs_audition(String is_audition) {
		this.is_audition = is_audition;
	}

	@Override
	public String toString() {
		// Prints all 29 fields in declaration order, except community_id, which appears between
		// mall_cost and cost.
		return "DataCommandEntity [goods_id=" + goods_id + ", goods_name="
				+ goods_name + ", is_transfer=" + is_transfer
				+ ", merchant_id=" + merchant_id + ", merchant_name="
				+ merchant_name + ", merchant_logo=" + merchant_logo
				+ ", merchant_phone=" + merchant_phone + ", merchant_domain="
				+ merchant_domain + ", is_auth=" + is_auth + ", saled="
				+ saled + ", one_category_name=" + one_category_name
				+ ", class_time=" + class_time + ", total=" + total
				+ ", address=" + address + ", retreat_rule=" + retreat_rule
				+ ", lng=" + lng + ", lat=" + lat + ", mall_cost=" + mall_cost
				+ ", community_id=" + community_id + ", cost=" + cost
				+ ", browse_number=" + browse_number + ", two_category_name="
				+ two_category_name + ", three_category_name="
				+ three_category_name + ", lesson_total=" + lesson_total
				+ ", week=" + week + ", realname=" + realname + ", photo="
				+ photo + ", teaching_video=" + teaching_video
				+ ", is_audition=" + is_audition + "]";
	}
}
