package com.renteto.parents.common.util;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * 收集Intent的extras
 */
public final class ExtrasBuilder {
    private final Bundle extras = new Bundle();

    public ExtrasBuilder put(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public ExtrasBuilder putExtra(String key, Parcelable value) {
        return put(key, value);
    }

    public Intent applyTo(Intent intent) {
        intent.putExtras(extras);
        return intent;
    }

    public Intent into(Intent intent) {
        return applyTo(intent);
    }

    public Bundle build() {
        return new Bundle(extras);
    }
}
