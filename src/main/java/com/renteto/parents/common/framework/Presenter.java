package com.renteto.parents.common.framework;

/**
 * MVP中的Presenter
 */
public interface Presenter<V extends BaseView> {
    /**
     * 宿主创建好Presenter后调用
     */
    void attachView(V view);

    /**
     * 宿主销毁时调用，之后不再使用这个Presenter
     */
    void detachView();
}
