package com.solrolor.renteto_parents.bean;

public class AuditionBean extends BaseResult{
	public AuditionResult result;

	public AuditionResult getResult() {
		return result;
	}

	public void setResult(AuditionResult result) {
		this.result = result;
	}

	/**
	 * Shows only result. The inherited msg and status are not printed.
	 */
	@Override
	public String toString() {
		return "AuditionBean [result=" + result + "]";
	}
}
