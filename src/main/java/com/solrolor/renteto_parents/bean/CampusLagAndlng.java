package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 校区地址及经纬度
 */
public class CampusLagAndlng extends BaseResult {
	public CampusResult result;

	public CampusResult getResult() {
		return result;
	}

	public static class CampusResult {
		public ArrayList<CampusLatAndlng> data;

		public ArrayList<CampusLatAndlng> getData() {
			return data;
		}

		public static class CampusLatAndlng {
			public String address;
			public String lat;
			public String lng;

			public String getAddress() {
				return address;
			}

			public String getLat() {
				return lat;
			}

			public String getLng() {
				return lng;
			}
		}
	}
}
