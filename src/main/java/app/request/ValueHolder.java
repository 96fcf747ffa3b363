/*
 * Pairs a result value with optional response headers. The setters return the same instance so
 * calls can chain.
 */
package app.request;

import java.util.Map;

public class ValueHolder<T> {
    public Map<String, String> headers;
    public T value;


    public ValueHolder(BaseBuilder builder, T value) {
        this.value = value;
    }

    /**
     * Static shorthand for the constructor that lets the type argument be inferred from value.
     */
    public static <T> ValueHolder<T> of(BaseBuilder builder, T value) {
        return new ValueHolder<T>(builder, value);
    }

    public ValueHolder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public ValueHolder setCode(int code) {
        return this;
    }

    public ValueHolder setMessage(String message) {
        return this;
    }


}
