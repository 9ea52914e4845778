/*
 * Models a paged schedule of class sessions on top of BaseResult. classPlanResult holds total,
 * total_page and a list of DataList entries, and each entry holds one lesson's ids, date, time,
 * length, teacher, classroom and flags. Every value, counts and flags included, is a String, so
 * any arithmetic or truth test needs parsing by the caller. Fields are public and mirrored by
 * getters and setters that do no checking. Both nested classes are non-static, so a DataList
 * exists only inside a classPlanResult, which exists only inside a ClassPlanListResult.
 */
package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/** 
 * @Description 课程安排
 */
public class ClassPlanListResult extends BaseResult{
	/**
	 * Stays null until assigned through setResult or directly.
	 */
	public classPlanResult result;

	public classPlanResult getResult() {
		return result;
	}

	public void setResult(classPlanResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Only result is printed; status and msg from BaseResult are left out.
		return "ClassPlanListResult [result=" + result + "]";
	}



	/**
	 * An inner class that keeps a reference to its ClassPlanListResult, so it is built with
	 * outer.new classPlanResult().
	 */
	public class classPlanResult{
		/**
		 * Both counts are Strings and must be parsed before use: compared as text, page "2" sorts
		 * after total_page "10" because '1' comes before '2'.
		 */
		public String total;
		public String total_page;
		/**
		 * The getter hands back this same list object, so adding to it alters the bean, and it is
		 * null if never set.
		 */
		public ArrayList<DataList> data;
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
		public ArrayList<DataList> getData() {
			return data;
		}
		public void setData(ArrayList<DataList> data) {
			this.data = data;
		}
		@Override
		public String toString() {
			return "classPlanResult [total=" + total + ", total_page="
					+ total_page + ", data=" + data + "]";
		}

		/**
		 * Inner class of classPlanResult; each instance needs an enclosing one, as in
		 * planResult.new DataList().
		 */
		public class DataList{
			public String id;
			public String merchant_id;
			public String platform_id;
			public String goods_id;
			public String lesson_num;
			public String week;
			public String open_date;
			public String class_time;
			/**
			 * Lesson length is held as text: Integer.parseInt("45") gives 45, while an empty or
			 * non-digit value throws NumberFormatException.
			 */
			public String minutes;
			public String teacher_id;
			public String teacher_name;
			public String classroom_id;
			public String classroom_name;
			public String intro;
			public String creator_id;
			public String created;
			public String modifier_id;
			public String modified;
			/**
			 * The three is_ flags are Strings, not booleans, so any check must compare text
			 * values.
			 */
			public String is_usable;
			public String is_delete;
			public String is_finished;
			public String getId() {
				return id;
			}
			public void setId(String id) {
				this.id = id;
			}
			public String getMerchant_id() {
				return merchant_id;
			}
			public void setMerchant_id(String merchant_id) {
				this.merchant_id = merchant_id;
			}
			public String getPlatform_id() {
				return platform_id;
			}
			public void setPlatform_id(String platform_id) {
				this.platform_id = platform_id;
			}
			public String getGoods_id() {
				return goods_id;
			}
			public void setGoods_id(String goods_id) {
				this.goods_id = goods_id;
			}
			public String getLesson_num() {
				return lesson_num;
			}
			public void setLesson_num(String lesson_num) {
				this.lesson_num = lesson_num;
			}
			public String getWeek() {
				return week;
			}
			public void setWeek(String week) {
				this.week = week;
			}
			public String getOpen_date() {
				return open_date;
			}
			public void setOpen_date(String open_date) {
				this.open_date = open_date;
			}
			public String getClass_time() {
				return class_time;
			}
			public void setClass_time(String class_time) {
				this.class_time = class_time;
			}
			public String getMinutes() {
				return minutes;
			}
			public void setMinutes(String minutes) {
				this.minutes = minutes;
			}
			public String getTeacher_id() {
				return teacher_id;
			}
			public void setTeacher_id(String teacher_id) {
				this.teacher_id = teacher_id;
			}
			public String getTeacher_name() {
				return teacher_name;
			}
			public void setTeacher_name(String teacher_name) {
				this.teacher_name = teacher_name;
			}
			public String getClassroom_id() {
				return classroom_id;
			}
			public void setClassroom_id(String classroom_id) {
				this.classroom_id = classroom_id;
			}
			public String getClassroom_name() {
				return classroom_name;
			}
			public void setClassroom_name(String classroom_name) {
				this.classroom_name = classroom_name;
			}
			public String getIntro() {
				return intro;
			}
			public void setIntro(String intro) {
				this.intro = intro;
			}
			public String getCreator_id() {
				return creator_id;
			}
			public void setCreator_id(String creator_id) {
				this.creator_id = creator_id;
			}
			public String getCreated() {
				return created;
			}
			public void setCreated(String created) {
				this.created = created;
			}
			public String getModifier_id() {
				return modifier_id;
			}
			public void setModifier_id(String modifier_id) {
				this.modifier_id = modifier_id;
			}
			public String getModified() {
				return modified;
			}
			public void setModified(String modified) {
				this.modified = modified;
			}
			public String getIs_usable() {
				return is_usable;
			}
			public void setIs_usable(String is_usable) {
				this.is_usable = is_usable;
			}
			public String getIs_delete() {
				return is_delete;
			}
			public void setIs_delete(String is_delete) {
				this.is_delete = is_delete;
			}
			public String getIs_finished() {
				return is_finished;
			}
			public void setIs_finished(String is_finished) {
				this.is_finished = is_finished;
			}
			@Override
			public String toString() {
				// Prints all twenty-one fields in declaration order; with nothing set, every value
				// shows as null.
				return "DataList [id=" + id + ", merchant_id=" + merchant_id
						+ ", platform_id=" + platform_id + ", goods_id="
						+ goods_id + ", lesson_num=" + lesson_num + ", week="
						+ week + ", open_date=" + open_date + ", class_time="
						+ class_time + ", minutes=" + minutes + ", teacher_id="
						+ teacher_id + ", teacher_name=" + teacher_name
						+ ", classroom_id=" + classroom_id + ", classroom_name="
						+ classroom_name + ", intro=" + intro + ", creator_id="
						+ creator_id + ", created=" + created + ", modifier_id="
						+ modifier_id + ", modified=" + modified + ", is_usable="
						+ is_usable + ", is_delete=" + is_delete
						+ ", is_finished=" + is_finished + "]";
			}
			
		}
	}
	
}
