/*
 * Holds a host name string; the constructor throws NullPointerException on null, though the public
 * field itself is not final.
 */
package com.solrolor.renteto_parents.model.event;

import android.support.annotation.NonNull;

/**
 * 承载app的域名。
 */
public class HostHolder {
    @NonNull
    public String host;

    public HostHolder(@NonNull String host) {
        if (host == null) throw new NullPointerException("host name can't be null");
        this.host = host;
    }
}
