/*
 * Empty base that makes beans Serializable and marks them INoProguard.
 */
package com.dorromex.baselib.base.bean;

import com.dorromex.baselib.INoProguard;

import java.io.Serializable;

public class BaseBean implements INoProguard, Serializable {
}
