package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 评价列表
 */
public class CommentClassBean extends BaseResult {
	public CommentClassResult result;

	public CommentClassResult getResult() {
		return result;
	}

	public static class CommentClassResult {
		public String total;
		public String total_page;
		public ArrayList<CommentData> data;

		public String getTotal() {
			return total;
		}

		public String getTotal_page() {
			return total_page;
		}

		public ArrayList<CommentData> getData() {
			return data;
		}

		public static class CommentData {
			public String id;
			public String goods_name;
			public String teacher_name;
			public String student_name;
			public String avatar;
			public String class_effect_score;
			public String coure_score;
			public String curriculum_evaluation;
			public String service_evaluation;
			public String is_anonymous;
			public String created;
			public String modified;

			public String getId() {
				return id;
			}

			public String getGoods_name() {
				return goods_name;
			}

			public String getTeacher_name() {
				return teacher_name;
			}

			public String getStudent_name() {
				return student_name;
			}

			public String getAvatar() {
				return avatar;
			}

			public String getClass_effect_score() {
				return class_effect_score;
			}

			public String getCoure_score() {
				return coure_score;
			}

			public String getCurriculum_evaluation() {
				return curriculum_evaluation;
			}

			public String getService_evaluation() {
				return service_evaluation;
			}

			public String getIs_anonymous() {
				return is_anonymous;
			}

			public String getCreated() {
				return created;
			}

			public String getModified() {
				return modified;
			}
		}
	}
}
