package com.brarelor.lib_base.data.juhe;

import com.brarelor.lib_base.data.BaseData;

import g6.c_2;

public final class JuHeBaseBean<T> implements BaseData {

    @c_2("reason")
    private String reason;

    @c_2("result")
    private T result;

    @c_2("error_code")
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
