package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 机构简介
 */
public class OrgIntroBean extends BaseResult {
	public OrgIntroResult result;

	public OrgIntroResult getResult() {
		return result;
	}

	public static class OrgIntroResult {
		public ArrayList<OrgIntroData> data;

		public ArrayList<OrgIntroData> getData() {
			return data;
		}

		public static class OrgIntroData {
			public String name;
			public String describe;

			public String getName() {
				return name;
			}

			public String getDescribe() {
				return describe;
			}
		}
	}
}
