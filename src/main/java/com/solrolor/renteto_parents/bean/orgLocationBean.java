package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 区域、商圈
 */
public class orgLocationBean extends BaseResult {
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public ArrayList<orgLocationResult> districtCommunity;

		public ArrayList<orgLocationResult> getDistrictCommunity() {
			return districtCommunity;
		}
	}
}
