/*
 * Fields that every request object here inherits, each read from app or ApiManager settings when
 * an instance is constructed. Builders may overwrite merchant_id afterwards.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiManager;
import com.renteto.parents.common.util.AppInfoUtils;

public class BaseParams {
    public String version = AppInfoUtils.getVersionName();
    public String merchant_id = ApiManager.getAppKey();
    public String project_id = ApiManager.getAppSecret();
}
