/*
 * Adds the installed app's numeric version code, read when an instance is created, to the
 * BaseParams fields.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.common.util.AppInfoUtils;

/**
 * Description:APP更新的版本代码参数类
 */
public class AppVersionParams extends BaseParams {
    public int version_code = AppInfoUtils.getVersionCode();
}
