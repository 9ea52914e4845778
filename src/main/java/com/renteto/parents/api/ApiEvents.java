package com.renteto.parents.api;

import android.support.annotation.Nullable;

public class ApiEvents {

    /**
     * Supplies the token sent with every request; null values are left out.
     */
    public interface ApiListener {
        @Nullable
        String getValue();

        @Nullable
        String getKey();
    }
}
