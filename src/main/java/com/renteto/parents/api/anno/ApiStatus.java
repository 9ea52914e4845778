/*
 * Lists the environments an API type can be marked as targeting.
 */
package com.renteto.parents.api.anno;

public enum ApiStatus {
    /**
     * 线下环境
     */
    OffLine,
    /**
     * 线上测试环境
     */
    Test,
    /**
     * 线上仿真环境
     */
    Emulation,
    /**
     * 线上环境
     */
    OnLine
}
