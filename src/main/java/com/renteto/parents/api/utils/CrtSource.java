package com.renteto.parents.api.utils;

/**
 * PEM texts of the CA certificates the API client trusts. The project carries none, so getKey
 * throws and ApiClient falls back to the platform's trust store.
 */
public class CrtSource {

    private static final String[] KEYS = {};

    public static String getKey(int index) {
        return KEYS[index];
    }
}
