package com.dorromex.baselib.base.mvp;

/**
 * Presenter base: the screen it serves is set into view by the screen that creates it.
 */
public abstract class BasePresenter<V extends BaseView> {
    public V view;
}
