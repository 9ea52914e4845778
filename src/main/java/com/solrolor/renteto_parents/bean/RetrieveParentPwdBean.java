/*
 * Carries only the msg and status that BaseResult provides, which toString prints under the name
 * CodeBean.
 */
package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

/**
 * 找回密码
 */
public class RetrieveParentPwdBean extends BaseResult {
	@Override
	public String toString() {
		return "CodeBean [msg=" + getMsg() + ", status=" + getStatus() + "]";
	}

}
