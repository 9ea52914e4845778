package com.solrolor.renteto_parents;

public class AppConfig {

    /**
     * Public and not final, so the value can be changed at runtime.
     */
    public static int maxRetries = 4;
}
