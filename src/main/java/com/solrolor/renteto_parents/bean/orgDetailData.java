package com.solrolor.renteto_parents.bean;

import java.io.Serializable;

public class orgDetailData implements Serializable {
	private static final long serialVersionUID = 1L;
	public String merchant_id;
	public String merchant_name;
	public String logo;
	public String is_auth;
	public String label;
	public String subject_name;
	public String address;
	public String campus_address;
	public String lat;
	public String lng;
	public String distance_total;
	public String browse_number;
	public String course_total;
	public String teacher_total;
	public String student_total;

	public String getMerchant_id() {
		return merchant_id;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public String getLogo() {
		return logo;
	}

	public String getIs_auth() {
		return is_auth;
	}

	public String getLabel() {
		return label;
	}

	public String getSubject_name() {
		return subject_name;
	}

	public String getAddress() {
		return address;
	}

	public String getCampus_address() {
		return campus_address;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getDistance_total() {
		return distance_total;
	}

	public String getBrowse_number() {
		return browse_number;
	}

	public String getCourse_total() {
		return course_total;
	}

	public String getTeacher_total() {
		return teacher_total;
	}

	public String getStudent_total() {
		return student_total;
	}
}
