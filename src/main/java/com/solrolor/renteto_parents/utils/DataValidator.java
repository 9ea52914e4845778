package com.solrolor.renteto_parents.utils;

public class DataValidator {

    public static boolean isMobilePhone(String phone) {
        return ValidationUtils.isPhoneNumber(phone);
    }

    /**
     * 密码由英文字母与数字组成，长度8到20位
     */
    public static boolean IsPassword(String password) {
        return password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$");
    }

    /**
     * 银行卡号16到19位数字
     */
    public static boolean IsCardLength(String card) {
        return card.matches("^\\d{16,19}$");
    }
}
