/*
 * Holds a paged list of GetParentStudentData records on top of BaseResult, with total and
 * total_page kept as Strings.
 */
package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

public class GetParentStudentBean extends BaseResult{
	public GetParentStudentResult result;

	@Override
	public String toString() {
		// Declared before the accessors here, but it prints only result, leaving out BaseResult's
		// status and message.
		return "GetParentStudentBean [result=" + result + "]";
	}

	public GetParentStudentResult getResult() {
		return result;
	}

	public void setResult(GetParentStudentResult result) {
		this.result = result;
	}

	/**
	 * A non-static inner class with private fields, so it is read and written only through its
	 * getters and setters and is created through a GetParentStudentBean instance.
	 */
	public class GetParentStudentResult{
		private String total;
		private String total_page;
		private ArrayList<GetParentStudentData> data;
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
		public ArrayList<GetParentStudentData> getData() {
			return data;
		}
		public void setData(ArrayList<GetParentStudentData> data) {
			this.data = data;
		}
		@Override
		public String toString() {
			return "GetParentStudentResult [total=" + total + ", total_page="
					+ total_page + ", data=" + data + "]";
		}
		
	}

}
