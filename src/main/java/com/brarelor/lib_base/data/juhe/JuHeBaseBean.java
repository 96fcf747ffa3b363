/*
 * Generic response envelope: a reason string, an integer error_code and a result of caller-chosen
 * type T. Erasure hides T at runtime, so Gson needs the full generic type, such as a TypeToken of
 * JuHeBaseBean of the wanted bean, to build result as that bean. Otherwise it falls back to
 * generic maps.
 */
package com.brarelor.lib_base.data.juhe;

import com.brarelor.lib_base.data.BaseData;

import com.google.gson.annotations.SerializedName;

public final class JuHeBaseBean<T> implements BaseData {

    @SerializedName("reason")
    private String reason;

    @SerializedName("result")
    private T result;

    @SerializedName("error_code")
    private int error_code;

    public final int getError_code() {
        return error_code;
    }

    public final String getReason() {
        return reason;
    }

    public final T getResult() {
        return result;
    }

    public final void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setResult(T result) {
        this.result = result;
    }
}
