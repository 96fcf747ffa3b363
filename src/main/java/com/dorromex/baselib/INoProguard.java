package com.dorromex.baselib;

/**
 * 不被混淆接口，实现该接口的类下所有方法和字段都不会被混淆
 */
public interface INoProguard {
}
