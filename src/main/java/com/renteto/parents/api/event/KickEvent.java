package com.renteto.parents.api.event;

import com.renteto.parents.api.error.LoginInvalidException;

/**
 * 下线事件
 */
public class KickEvent {

    public final LoginInvalidException.KickReason reason;

    public KickEvent(LoginInvalidException.KickReason reason) {
        this.reason = reason;
    }
}
