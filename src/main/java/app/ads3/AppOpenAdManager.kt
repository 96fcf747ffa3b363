/*
 * Detects when the app comes back from the background by counting started minus stopped activities
 * in lifecycle callbacks that init registers on the application. When the count drops to zero, the
 * stop time is recorded, the background flag is set and the listener's onStopped runs. The next
 * start clears the flag and calls the listener's onStarted only if the activity is not excluded
 * and more than five seconds have passed. Nothing is tracked until init has stored the listener
 * and registered the callbacks.
 */
package app.ads3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import app.base.BaseApplication

class AppOpenAdManager {

    /**
     * Activities between onStart and onStop; zero means none is visible.
     */
    private var activityCount : Int = 0
    private var inBackground : Boolean = false
    private var listener: Listener? = null
    /**
     * Time in epoch milliseconds when the count last reached zero; it starts at 0.
     */
    private var lastStopTime : Long = 0

    private fun showAd(activity: Activity) {

        listener?.onStarted(activity)
    }

    /**
     * A null activity counts as excluded, and a null list excludes nothing. Matching uses the
     * simple class name only, so same-named classes in different packages are treated alike.
     */
    private fun isExcluded(activity: Activity?): Boolean {

        if (null == activity) return true

        var excludedActivities : List<String>? = null ;
        listener?.let {
            excludedActivities = it.getExcludedActivities()
        }
        if (null != excludedActivities) {
            for (name in excludedActivities!!) {
                if (TextUtils.equals(activity.javaClass.simpleName, name)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Example: stopped at 10000 and restarted at 14000 gives 4000, which is not above 5000, so
     * false; a restart at 16000 gives true.
     */
    private fun isTimedOut() : Boolean {

        val currentTime = System.currentTimeMillis()
        return currentTime - lastStopTime > 5000.0F
    }

    private fun onStopped(activity: Activity) {
        listener?.let {
            it.onStopped(activity)
        }
    }

    fun init(adUnitId: String?, listener: Listener?) {

        this.listener = listener

        BaseApplication.getInstance().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                this@AppOpenAdManager.listener?.onCreated(activity, savedInstanceState)
            }

            override fun onActivityStarted(activity: Activity) {
                activityCount++
                // show
                if(inBackground) {

                    // Cleared before the checks, so only the first start after going to the
                    // background is considered, even when the ad is then skipped.
                    inBackground = false

                    if (!isExcluded(activity) && isTimedOut()) {
                        showAd(activity)
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {

                // Reaches zero only when the last visible activity stops.
                activityCount--
                if(activityCount == 0) {

                    inBackground = true
                    lastStopTime = System.currentTimeMillis()

                    onStopped(activity)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    interface Listener {
        fun getExcludedActivities() : List<String>?
        fun onCreated(activity: Activity, savedInstanceState: Bundle?)
        fun onStarted(activity: Activity?)
        fun onStopped(activity: Activity?)
    }
}
