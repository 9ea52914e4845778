/*
 * Stand-in for com.binding.rx, a look-alike of RxBinding that no package registry serves: hands on
 * to RxBinding's RxView.
 */
package com.binding.rx.view;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import rx.Observable;

public final class RxViewEvents {

    public static Observable<Void> clicks(View view) {
        return RxView.clicks(view);
    }
}
