package com.renteto.parents.common.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 全局事件总线：post的事件在发送线程上同步送达当时已订阅该类型的订阅者，不保留历史事件
 */
public class EventBus {
    private static final Subject<Object, Object> BUS = new SerializedSubject<>(PublishSubject.create());

    protected EventBus() {
    }

    public static void post(Object event) {
        if (event != null) {
            BUS.onNext(event);
        }
    }

    /**
     * @return 该类型（含子类）事件的流，取消订阅即停止接收
     */
    public static <T> Observable<T> observe(Class<T> type) {
        return BUS.ofType(type);
    }

    public static <T> Observable<T> toObservable(Class<T> type) {
        return observe(type);
    }

    public static <T> Observable<T> observeEvents(Class<T> type) {
        return observe(type);
    }

    public static <T> Observable<T> observeEvent(Class<T> type) {
        return observe(type);
    }
}
