package com.renteto.parents.common.rx;

public final class RxTransformers extends RxSchedulers {

    private RxTransformers() {
    }
}
