package com.renteto.parents.common.event;

import com.renteto.parents.common.rx.EventBus;

/**
 * 与{@link EventBus}是同一条总线
 */
public final class AppEventBus extends EventBus {

    private AppEventBus() {
    }
}
