/*
 * Gives the TTNet layer its Context by holding an Application. getInstance creates one shared
 * instance lazily with double-checked locking.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.app.Application;
import android.content.Context;

import com.bytedance.ttnet.ITTNetDepend;

public class TTNetDependImpl implements ITTNetDepend {
    public Application application;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile TTNetDependImpl instance;

    public TTNetDependImpl(Application application) {
        this.application = application;
    }

    /**
     * Only the Application passed on the first successful call is stored. Later calls ignore their
     * argument and return that same instance.
     */
    public static TTNetDependImpl getInstance(Application application) {
        if (instance == null) {
            synchronized (TTNetDependImpl.class) {
                if (instance == null) {
                    instance = new TTNetDependImpl(application);
                }
            }
        }

        return instance;
    }

    @Override
    public Context getContext() {
        // The Application itself serves as the Context, so it lives as long as the process, not as
        // long as an Activity.
        return application;
    }
}
