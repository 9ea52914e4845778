/*
 * Wraps a reply to adding a student. Status and message come from BaseResult, and the nested
 * result carries the new student's id.
 */
package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

public class AddStudentBean extends BaseResult {
	private ResultEntity result;

	public void setResult(ResultEntity result) {
		this.result = result;
	}

	public ResultEntity getResult() {
		return result;
	}

	@Override
	public String toString() {
		// Status and message are read through the inherited getters, and a null result prints as
		// "result=null".
		return "AddStudentBean [result=" + result + ", msg=" + getMsg()
				+ ", status=" + getStatus() + "]";
	}

	public static class ResultEntity{
		private String student_id;
		public String getStudent_id() {
			return student_id;
		}
		public void setStudent_id(String student_id) {
			
			this.student_id = student_id;
		}
		@Override
		public String toString() {
			return "ResultEntity [student_id=" + student_id + "]";
		}
		
	}
}
