package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

import java.util.ArrayList;

/**
 * 首页轮播图
 */
public class javaBean1 extends BaseResult {
	public ResultEntity result;

	public ResultEntity getResult() {
		return result;
	}

	public static class ResultEntity {
		public ArrayList<DataEntity> data;

		public ArrayList<DataEntity> getData() {
			return data;
		}

		public static class DataEntity {
			public String path;

			public String getPath() {
				return path;
			}
		}
	}
}
