/*
 * Holds a paged list of class appraisals. The outer bean adds a result to BaseResult; that result
 * holds total, total_page and a list of AppraiseData records, and each record carries ids, a
 * lesson number, names, evaluation text and an intro, all as Strings. Every field is public and
 * also has a getter and setter that assign with no checks, so either path changes the same value.
 * Both nested types are non-static inner classes, so each AppraiseData is tied to an
 * AppraiseResult, which is tied to an AppraiseClassBean.
 */
package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

public class AppraiseClassBean extends BaseResult{
	/**
	 * It can be reached directly or through getResult/setResult, and stays null until one of them
	 * assigns it.
	 */
	public AppraiseResult result;

	public AppraiseResult getResult() {
		return result;
	}

	public void setResult(AppraiseResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Prints only result; the status and message held by BaseResult are not included.
		return "AppraiseClassBean [result=" + result + "]";
	}
	
	/**
	 * A non-static inner class, so creating one outside the bean needs an enclosing instance, as
	 * in bean.new AppraiseResult().
	 */
	public class AppraiseResult{
		/**
		 * total and total_page are kept as text, so a caller must parse them before comparing
		 * pages; Integer.parseInt("3") gives 3, and a non-numeric value throws
		 * NumberFormatException.
		 */
		public String total;
		public String total_page;
		/**
		 * May be null if never set, and the getter returns this same list object, so adding to it
		 * changes the bean.
		 */
		public ArrayList<AppraiseData> data;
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
		public ArrayList<AppraiseData> getData() {
			return data;
		}
		public void setData(ArrayList<AppraiseData> data) {
			this.data = data;
		}
		@Override
		public String toString() {
			return "AppraiseResult [total=" + total + ", total_page="
					+ total_page + ", data=" + data + "]";
		}
		
		/**
		 * Inner class of AppraiseResult, so an instance needs one, as in result.new
		 * AppraiseData().
		 */
		public class AppraiseData{
			public String student_id;
			public String goods_id;
			public String order_id;
			public String class_performance;
			public String class_evaluation;
			/**
			 * Lesson number is a String like the rest, so in string order "10" sorts before "9".
			 */
			public String lesson_num;
			public String creator_id;
			public String created;
			public String modifier_id;
			public String student_name;
			public String goods_name;
			public String teacher_name;
			public String intro;
			public String getStudent_id() {
				return student_id;
			}
			public void setStudent_id(String student_id) {
				this.student_id = student_id;
			}
			public String getGoods_id() {
				return goods_id;
			}
			public void setGoods_id(String goods_id) {
				this.goods_id = goods_id;
			}
			public String getOrder_id() {
				return order_id;
			}
			public void setOrder_id(String order_id) {
				this.order_id = order_id;
			}
			public String getClass_performance() {
				return class_performance;
			}
			public void setClass_performance(String class_performance) {
				this.class_performance = class_performance;
			}
			public String getClass_evaluation() {
				return class_evaluation;
			}
			public void setClass_evaluation(String class_evaluation) {
				this.class_evaluation = class_evaluation;
			}
			public String getLesson_num() {
				return lesson_num;
			}
			public void setLesson_num(String lesson_num) {
				this.lesson_num = lesson_num;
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
			public String getStudent_name() {
				return student_name;
			}
			public void setStudent_name(String student_name) {
				this.student_name = student_name;
			}
			public String getGoods_name() {
				return goods_name;
			}
			public void setGoods_name(String goods_name) {
				this.goods_name = goods_name;
			}
			public String getTeacher_name() {
				return teacher_name;
			}
			public void setTeacher_name(String teacher_name) {
				this.teacher_name = teacher_name;
			}
			public String getIntro() {
				return intro;
			}
			public void setIntro(String intro) {
				this.intro = intro;
			}
			@Override
			public String toString() {
				// Lists all thirteen fields in declaration order, and any null field prints as
				// "null".
				return "AppraiseData [student_id=" + student_id + ", goods_id="
						+ goods_id + ", order_id=" + order_id
						+ ", class_performance=" + class_performance
						+ ", class_evaluation=" + class_evaluation
						+ ", lesson_num=" + lesson_num + ", creator_id="
						+ creator_id + ", created=" + created
						+ ", modifier_id=" + modifier_id + ", student_name="
						+ student_name + ", goods_name=" + goods_name
						+ ", teacher_name=" + teacher_name + ", intro="
						+ intro + "]";
			}
			
		}
	}
	
}
