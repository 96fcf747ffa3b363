package com.dorromex.baselib.base.mvp;

/**
 * Marks a screen that a presenter reports to.
 */
public interface BaseView {
}
