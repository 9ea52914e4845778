/*
 * Holds a paged list of DataCommandEntity items. It does not extend BaseResult, so it carries no
 * inherited status or message.
 */
package com.solrolor.renteto_parents.bean;

import java.util.List;

public class CommandBean {

	public CommandResultEntity result;

	public CommandResultEntity getResult() {
		return result;
	}

	public void setResult(CommandResultEntity result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "CommandClass [result=" + result + "]";
	}

	public class CommandResultEntity {
		private String total;
		/**
		 * An int here, so it defaults to 0 when never set, while total is a String that defaults
		 * to null.
		 */
		private int total_page;
		private List<DataCommandEntity> data;

		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public int getTotal_page() {
			return total_page;
		}

		public void setTotal_page(int total_page) {
			this.total_page = total_page;
		}

		public List<DataCommandEntity> getData() {
			return data;
		}

		public void setData(List<DataCommandEntity> data) {
			this.data = data;
		}

		@Override
		public String toString() {
			// Prints total and total_page only; the data list is left out.
			return "CommandResultEntity [total=" + total + ", total_page="
					+ total_page + "]";
		}
	}

}
