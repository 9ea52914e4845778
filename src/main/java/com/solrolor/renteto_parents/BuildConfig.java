package com.solrolor.renteto_parents;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
