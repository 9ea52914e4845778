/*
 * Stand-in for com.binding.rx, a look-alike of RxBinding that no package registry serves: an item
 * click, as RxBinding's AdapterViewItemClickEvent reports it.
 */
package com.binding.rx.widget;

import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;

public final class ItemClickEvent {

    private final AdapterViewItemClickEvent event;

    ItemClickEvent(AdapterViewItemClickEvent event) {
        this.event = event;
    }

    public int position() {
        return event.position();
    }
}
