/*
 * Installs one shared adapter instance as the dependency adapter of both Cronet managers.
 * register() sets CronetDependManager first and CronetAppProviderManager second; any Throwable is
 * logged and rethrown to the caller.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;
import com.ttnet.org.chromium.base.Logger;

import org.chromium.CronetAppProviderManager;
import org.chromium.CronetDependManager;

public class CronetDependAdapter extends AbsCronetDependAdapter {
    /**
     * Created when the class loads, so both managers receive the same object.
     */
    public static CronetDependAdapter adapter = new CronetDependAdapter();

    public static void register() {
        try {
            CronetDependManager.inst().setAdapter(adapter);
            CronetAppProviderManager.inst().setAdapter(adapter);
        } catch (Throwable throwable) {
            Logger.w("CronetDependAdapter", "load CronetDependManager exception: " + throwable);
            // Rethrowing makes a failed registration visible to the caller instead of leaving
            // Cronet half configured in silence.
            throw throwable;
        }
    }
}
