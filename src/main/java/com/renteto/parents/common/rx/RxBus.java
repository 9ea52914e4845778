package com.renteto.parents.common.rx;

/**
 * 与{@link EventBus}是同一条总线
 */
public final class RxBus extends EventBus {

    private RxBus() {
    }
}
