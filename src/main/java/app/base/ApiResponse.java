/*
 * Wraps a parsed response body together with the request that produced it. success() creates it,
 * and the chained code, message and headers calls fill in the rest.
 */
package app.base;

import java.util.Map;

import app.network.ApiRequest;

/**
 * A successful HTTP answer: the parsed body with the status and headers.
 */
public class ApiResponse {

    public final ApiRequest request;
    public final Object data;
    public int code;
    public String message;
    public Map<String, String> headers;

    private ApiResponse(ApiRequest request, Object data) {
        this.request = request;
        this.data = data;
    }

    public static ApiResponse success(ApiRequest request, Object data) {
        return new ApiResponse(request, data);
    }

    /**
     * Each setter returns this so the calls chain after success(); any call left out keeps its
     * field at 0 or null.
     */
    public ApiResponse code(int code) {
        this.code = code;
        return this;
    }

    public ApiResponse message(String message) {
        this.message = message;
        return this;
    }

    public ApiResponse headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }
}
