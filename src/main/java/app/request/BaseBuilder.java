/*
 * Holds request settings shared by builder subclasses: a name, a payload, parameter and extra
 * maps, and counters. Setters return the subclass type T so calls can chain. dispatchCallback
 * hands failures to the callback on the shared network client's main handler.
 */
package app.request;

import java.util.LinkedHashMap;
import java.util.Map;

import app.callback.Callback;
import app.network2.NetworkClient;

public abstract class BaseBuilder<T extends BaseBuilder> {

    public String name;
    public Object payload;
    public Map<String, String> params;
    public Map<String, String> extras;

    public int errorCode = 0;
    public int retryCount = 0;

    public T setName(String name) {
        this.name = name;
        return (T) this;
    }

    /**
     * Creates the map on first use as a LinkedHashMap so entries keep insertion order. A repeated
     * key overwrites the earlier value.
     */
    public T addParam(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, value);
        return (T) this;
    }

    public T addExtra(String key, String value) {
        if (extras == null) {
            extras = new LinkedHashMap<>();
        }
        extras.put(key, value);
        return (T) this;
    }

    /**
     * Stores the given map by reference, so a later addParam writes into the caller's map. Passing
     * null makes the next addParam start a fresh map.
     */
    public T setParams(Map<String, String> params) {
        this.params = params;
        return (T) this;
    }

    public T setExtras(Map<String, String> extras) {
        this.extras = extras;
        return (T) this;
    }

    /**
     * A null callback posts nothing. Otherwise onFailure runs on the main handler.
     */
    public void dispatchCallback(Callback callback, int code, String message, Throwable throwable) {
        if (callback == null) {
            return;
        }
        // Because the work is posted, onFailure runs later, after dispatchCallback has already
        // returned.
        NetworkClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(BaseBuilder.this, code, message, throwable);
                }
            }
        });
    }


}
