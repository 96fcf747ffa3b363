/*
 * Plain holder of an id, a title, a des text and a list of strings, each with a getter and setter.
 * No field has @SerializedName, so with Gson the JSON keys must equal these field names.
 */
package com.brarelor.lib_base.data.juhe;

import com.brarelor.lib_base.data.BaseData;

import java.util.List;

public final class DreamDetailBean implements BaseData {

    private String des;

    private String id;

    private List<String> list;

    private String title;

    public final String getDes() {
        return des;
    }

    public final String getId() {
        return id;
    }

    public final List<String> getList() {
        return list;
    }

    public final String getTitle() {
        return title;
    }

    public final void setDes(String des) {
        this.des = des;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setList(List<String> list) {
        this.list = list;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
