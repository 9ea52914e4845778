package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 考勤（退课时的已上/未上课时）
 */
public class AttendanceBean extends BaseResult {
	public AttentdanceResult result;

	public AttentdanceResult getResult() {
		return result;
	}

	public static class AttentdanceResult {
		public String total;
		public ArrayList<AttentdanceData> data;

		public String getTotal() {
			return total;
		}

		public ArrayList<AttentdanceData> getData() {
			return data;
		}

		public static class AttentdanceData {
			public String total_amount;

			public String getTotal_amount() {
				return total_amount;
			}
		}
	}
}
