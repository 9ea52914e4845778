package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

/**
 * 课程详情
 */
public class classDetailBean extends BaseResult {
	public classDetailResult result;

	public classDetailResult getResult() {
		return result;
	}
}
