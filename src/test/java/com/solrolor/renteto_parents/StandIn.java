package com.solrolor.renteto_parents;

import java.lang.reflect.Field;

/**
 * Starts the backend stand-in (stubs/server) on a free loopback port, once, and points the app's
 * settings at it before the app builds its clients. Used by AppMain and the tests.
 */
public final class StandIn {
    private static String baseUrl;

    private StandIn() {
    }

    public static synchronized String start() throws Exception {
        if (baseUrl != null) {
            return baseUrl;
        }
        Class<?> server;
        try {
            server = Class.forName("standin.BackendServer");
        } catch (ClassNotFoundException e) {
            return "none yet (stubs/server is not written)";
        }
        baseUrl = (String) server.getMethod("start", int.class).invoke(null, 0);
        set("com.renteto.parents.api.ApiConfig", "apiBaseUrl", baseUrl);
        return baseUrl;
    }

    private static void set(String className, String field, String value) throws Exception {
        try {
            Field f = Class.forName(className).getField(field);
            f.set(null, value);
        } catch (ClassNotFoundException e) {
            // not in the build yet
        }
    }
}
