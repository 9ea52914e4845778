/*
 * Stand-in for com.binding.rx, a look-alike of RxBinding that no package registry serves: hands on
 * to RxBinding's RxAdapterView.
 */
package com.binding.rx.widget;

import android.widget.Adapter;
import android.widget.AdapterView;

import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import rx.Observable;
import rx.functions.Func1;

public final class RxAdapterViewEvents {

    public static <T extends Adapter> Observable<ItemClickEvent> itemClicks(AdapterView<T> view) {
        return RxAdapterView.itemClickEvents(view).map(new Func1<AdapterViewItemClickEvent, ItemClickEvent>() {
            @Override
            public ItemClickEvent call(AdapterViewItemClickEvent event) {
                return new ItemClickEvent(event);
            }
        });
    }
}
