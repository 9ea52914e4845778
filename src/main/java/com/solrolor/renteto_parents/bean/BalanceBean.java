package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

/**
 * 账户余额
 */
public class BalanceBean extends BaseResult {
	public Result result;

	public Result getResult() {
		return result;
	}

	public static class Result {
		public String balances;
		public String withdraw;

		public String getBalances() {
			return balances;
		}

		public String getWithdraw() {
			return withdraw;
		}
	}
}
