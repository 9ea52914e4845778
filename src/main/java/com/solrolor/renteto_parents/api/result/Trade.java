package com.solrolor.renteto_parents.api.result;

/**
 * 行业
 */
public class Trade {
    private String name;

    public Trade(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
