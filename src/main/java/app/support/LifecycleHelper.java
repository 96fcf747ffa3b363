/*
 * Tracks the host app's most recently resumed activity by listening to the Application's activity
 * lifecycle callbacks. register adds the listener once AppContext holds the Application. From then
 * on, each onActivityResumed replaces the held activity, and onActivityDestroyed clears it when
 * the destroyed activity is the one held. The reference is weak, so getTopActivity can return null
 * even when no destroy callback arrived.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.storage.AppContext;

/**
 * Follows the host's activities so the SDK knows the one on top.
 */
public class LifecycleHelper implements Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly, so every caller shares one listener and one held activity.
     */
    private static final LifecycleHelper INSTANCE = new LifecycleHelper();
    private boolean registered;
    private WeakReference<Activity> top = new WeakReference<>(null);

    public static LifecycleHelper getInstance() {
        return INSTANCE;
    }

    public void register() {
        Context context = AppContext.getContext();
        // Registers at most once. When the stored context is not an Application instance, nothing
        // happens and a later call can try again.
        if (registered || !(context instanceof Application)) {
            return;
        }
        registered = true;
        ((Application) context).registerActivityLifecycleCallbacks(this);
    }

    public Activity getTopActivity() {
        return top.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the held activity clears the reference. Destroying an older activity underneath
        // leaves the top one in place.
        if (top.get() == activity) {
            top.clear();
        }
    }
}
