/*
 * Adds an AuditionResult payload to the status and message kept by BaseResult; the public result
 * field stays null until set.
 */
package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

public class AuditionBean extends BaseResult{
	public AuditionResult result;

	public AuditionResult getResult() {
		return result;
	}

	public void setResult(AuditionResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "AuditionBean [result=" + result + "]";
	}
}
