package com.renteto.parents.common.framework;

public class MvpPresenter<V extends BaseView> extends BasePresenter<V> {
}
