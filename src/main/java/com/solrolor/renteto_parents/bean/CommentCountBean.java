/*
 * Holds comment statistics on top of BaseResult. The result carries an overall count, counts of
 * good, middle and poor comments, and a nested total object with three score values. Every value
 * is a String, exposed as a public field and through a plain getter and setter. Both nested
 * classes are non-static inner classes, so a CommentCountTotal is created through a
 * CommentCountResult, which is in turn created through a CommentCountBean.
 */
package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

public class CommentCountBean extends BaseResult{
	public CommentCountResult result;

	public CommentCountResult getResult() {
		return result;
	}

	public void setResult(CommentCountResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Prints only result; BaseResult's status and message are not shown.
		return "CommentCountBean [result=" + result + "]";
	}

	public class CommentCountResult{
		/**
		 * The four counts are separate Strings, and nothing makes goodTotal, middleTotal and
		 * poorTotal add up to totalNum: "10", "6", "3" and "0" would be kept as they are.
		 */
		public String totalNum;
		public String goodTotal;
		public String middleTotal;
		public String poorTotal;
		/**
		 * Holds the score object; the overall count lives in totalNum.
		 */
		public CommentCountTotal total;
		public String getTotalNum() {
			return totalNum;
		}
		public void setTotalNum(String totalNum) {
			this.totalNum = totalNum;
		}
		public String getGoodTotal() {
			return goodTotal;
		}
		public void setGoodTotal(String goodTotal) {
			this.goodTotal = goodTotal;
		}
		public String getMiddleTotal() {
			return middleTotal;
		}
		public void setMiddleTotal(String middleTotal) {
			this.middleTotal = middleTotal;
		}
		public String getPoorTotal() {
			return poorTotal;
		}
		public void setPoorTotal(String poorTotal) {
			this.poorTotal = poorTotal;
		}
		public CommentCountTotal getTotal() {
			return total;
		}
		public void setTotal(CommentCountTotal total) {
			this.total = total;
		}
		@Override
		public String toString() {
			return "CommentCountResult [totalNum=" + totalNum + ", goodTotal="
					+ goodTotal + ", middleTotal=" + middleTotal
					+ ", poorTotal=" + poorTotal + ", total=" + total + "]";
		}
		
		/**
		 * Scores are kept as text, so averaging them needs Double.parseDouble first; for example,
		 * "4.5" becomes 4.5.
		 */
		public class CommentCountTotal{
			public String class_effect_score;
			public String teaching_environment_score;
			public String service_attitude_score;
			public String getClass_effect_score() {
				return class_effect_score;
			}
			public void setClass_effect_score(String class_effect_score) {
				this.class_effect_score = class_effect_score;
			}
			public String getTeaching_environment_score() {
				return teaching_environment_score;
			}
			public void setTeaching_environment_score(
					String teaching_environment_score) {
				this.teaching_environment_score = teaching_environment_score;
			}
			public String getService_attitude_score() {
				return service_attitude_score;
			}
			public void setService_attitude_score(String service_attitude_score) {
				this.service_attitude_score = service_attitude_score;
			}
			@Override
			public String toString() {
				return "CommentCountTotal [class_effect_score="
						+ class_effect_score + ", teaching_environment_score="
						+ teaching_environment_score
						+ ", service_attitude_score=" + service_attitude_score
						+ "]";
			}
			
		}
	}
}
