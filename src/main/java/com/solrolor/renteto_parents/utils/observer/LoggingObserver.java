/*
 * Base RxJava observer that logs completion and prints error stack traces, so subclasses need only
 * implement onNext.
 */
package com.solrolor.renteto_parents.utils.observer;

import com.renteto.parents.common.util.AppLogger;

import rx.Observer;

public abstract class LoggingObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {
        AppLogger.Logger.DEFAULT.log("ObjectObserver", "completed");
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
