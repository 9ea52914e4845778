package com.solrolor.renteto_parents;

import java.lang.reflect.Field;

/**
 * Starts the backend stand-in (stubs/server) on a free loopback port, once, and points the app's
 * settings (ApiConfig, and UrlConstant for the old version) at it before the app builds its clients.
 * Used by AppMain and the tests.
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
        // the old version's Hprose services, pictures and Alipay notify address
        String urls = "com.solrolor.renteto_parents.utils.UrlConstant";
        for (String group : new String[]{"UC", "MC", "PC", "HIGH"}) {
            set(urls, "SERVER_ADDRESS_" + group,
                    (String) Class.forName("standin.HproseServer").getMethod("address", String.class).invoke(null, group));
        }
        set(urls, "PIC_HEAD", baseUrl);
        set(urls, "IMAGE_HEAD", baseUrl);
        set(urls, "PAY", baseUrl + "pay/alipay_notify");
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
