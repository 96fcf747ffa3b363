/*
 * Room entity for rows of the ji_xiong table, keyed by a 干支 string and carrying two lists of names
 * as text; ApiAlmanacModel holds one of these as its divine value.
 */
package com.fennovel.kmwnl.core.db.mdoel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 功能：ji_xiong表查询的实体类
 *
 */
@Entity(tableName = "ji_xiong")
public class DBDivineModel extends DBBaseModel {
    @PrimaryKey
    @ColumnInfo
    private int id;
    @ColumnInfo
    private String key;// 干支 例如:"key": "甲子",
    @ColumnInfo
    private String jsyq;// 吉神宜趋 例如:"jsyq": "天德、月德、天德合、月德合",
    @ColumnInfo
    private String xsyj;// 凶神宜忌 例如:"xsyj": "天火(丁宜)、时阴(戊宜)、地皇(壬忌)、独火(丁忌)"

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getJsyq() {
        return jsyq;
    }

    public String getXsyj() {
        return xsyj;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setJsyq(String jsyq) {
        this.jsyq = jsyq;
    }

    public void setXsyj(String xsyj) {
        this.xsyj = xsyj;
    }

}
