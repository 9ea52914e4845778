package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 机构的校区、教学点
 */
public class GetAreaCampusTeachBean extends BaseResult {
	public GetAreaCampusResult result;

	public GetAreaCampusResult getResult() {
		return result;
	}

	public static class GetAreaCampusResult {
		public ArrayList<GetAreaCampusDataList> data;

		public ArrayList<GetAreaCampusDataList> getData() {
			return data;
		}

		public static class GetAreaCampusDataList {
			public String id;

			public String getId() {
				return id;
			}
		}
	}
}
