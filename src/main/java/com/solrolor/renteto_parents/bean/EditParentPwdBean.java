package com.solrolor.renteto_parents.bean;

import com.solrolor.renteto_parents.api.result.BaseResult;

/**
 * 修改密码
 */
public class EditParentPwdBean extends BaseResult {
}
