package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

/**
 * 下单结果
 */
public class GetOrderResult extends BaseResult {
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public String order_id;

		public String getOrder_id() {
			return order_id;
		}
	}
}
