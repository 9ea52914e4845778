package com.solrolor.renteto_parents.utils;

/**
 * Hprose service addresses, security codes and platform key. The engies append the service class
 * name and "&packey=" to an address, so each address ends in "?class=". Public and not final: the
 * start and the tests point them at the stand-in before any call.
 */
public class UrlConstant {

    /** 用户中心 */
    public static String SERVER_ADDRESS_UC = "http://hprose.edu-platform.example/uc?class=";
    /** 商户中心 */
    public static String SERVER_ADDRESS_MC = "http://hprose.edu-platform.example/mc?class=";
    /** 产品中心 */
    public static String SERVER_ADDRESS_PC = "http://hprose.edu-platform.example/pc?class=";
    /** 综合服务 */
    public static String SERVER_ADDRESS_HIGH = "http://hprose.edu-platform.example/high?class=";

    public static String SECUITY_CODE_UC = "YOUR_SECURITY_CODE_UC";
    public static String SECUITY_CODE_MC = "YOUR_SECURITY_CODE_MC";
    public static String SECUITY_CODE_PC = "YOUR_SECURITY_CODE_PC";
    public static String SECUITY_CODE_HIGH = "YOUR_SECURITY_CODE_HIGH";

    /** 平台标识，也作 platform_id 上送 */
    public static String PACKEY = "YOUR_PACKEY";

    public static String USER_IP = "";

    /** 图片路径前缀 */
    public static String PIC_HEAD = "http://img.edu-platform.example/";
    public static String IMAGE_HEAD = "http://img.edu-platform.example/upload/";

    /** 支付宝异步通知地址 */
    public static String PAY = "http://hprose.edu-platform.example/pay/alipay_notify";
}
