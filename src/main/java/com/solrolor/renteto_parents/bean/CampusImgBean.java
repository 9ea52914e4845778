package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 校区图片
 */
public class CampusImgBean extends BaseResult {
	public CampusImgResult result;

	public CampusImgResult getResult() {
		return result;
	}

	public static class CampusImgResult {
		public ArrayList<ImageCampusData> data;

		public ArrayList<ImageCampusData> getData() {
			return data;
		}

		public static class ImageCampusData {
			public String url;

			public String getUrl() {
				return url;
			}
		}
	}
}
