/*
 * Models the reply that carries one page of teachers for an organization's home page. Besides what
 * BaseResult holds, it wraps one result with the total, the page count and a list of
 * OrgTeacherData entries, and the counts are kept as strings.
 */
package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 机构主页  老师列表
 *
 */
public class OrgTeacherBean extends BaseResult implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public orgTeacherResult result;
	

	public orgTeacherResult getResult() {
		return result;
	}

	public void setResult(orgTeacherResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "OrgTeacherBean [result=" + result + "]";
	}

	/**
	 * A non-static inner class, so each result is created through, and tied to, an OrgTeacherBean.
	 * Both classes carry their own fixed serialVersionUID.
	 */
	public class orgTeacherResult implements Serializable{
		private static final long serialVersionUID = 1L;
		
		public String total;
		public String total_page;
		public ArrayList<OrgTeacherData> data;
		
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
		public ArrayList<OrgTeacherData> getData() {
			return data;
		}
		public void setData(ArrayList<OrgTeacherData> data) {
			this.data = data;
		}
		@Override
		public String toString() {
			return "orgTeacherResult [total=" + total + ", total_page="
					+ total_page + ", data=" + data + "]";
		}
			
		
	}

}
