package com.renteto.parents.api.error;

/**
 * 登录失效
 */
public class LoginInvalidException extends Exception {

    /**
     * System: the session ran out (API_COMM_008); BeKicked: another device signed in
     * (API_COMM_007).
     */
    public enum KickReason {
        System, BeKicked
    }
}
