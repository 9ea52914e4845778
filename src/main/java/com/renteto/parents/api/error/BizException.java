package com.renteto.parents.api.error;

/**
 * 服务端返回status为false
 */
public class BizException extends Exception {
}
