/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no package registry serves.
 * A call to TakePhoto held back for the permission check.
 */
package com.jph.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {

    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
