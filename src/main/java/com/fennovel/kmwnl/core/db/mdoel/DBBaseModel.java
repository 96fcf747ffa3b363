package com.fennovel.kmwnl.core.db.mdoel;

import com.brarelor.baselib.INoProguard;

import java.io.Serializable;

/**
 * 功能：项目中对应数据库Model的基类
 *
 */
public class DBBaseModel implements Serializable, INoProguard {

}
