/*
 * Adapts an ITaskTabFragment to IPangrowthTaskTabFragment by forwarding each call to the wrapped
 * object. Every method first logs at debug level, under tag "AlralinTabFragment", whether a
 * wrapped object is present. When it is null, getFragment returns null and the other calls do
 * nothing, so callers must cope with a null Fragment.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import androidx.fragment.app.Fragment;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;
import com.bytedance.ug.sdk.luckycat.api.view.ITaskTabFragment;

public class TaskTabFragmentWrapper implements IPangrowthTaskTabFragment {

    /**
     * Public and may be null, which is why each method checks it again at call time.
     */
    public ITaskTabFragment fragment;

    public TaskTabFragmentWrapper(ITaskTabFragment taskTabFragment){
        fragment = taskTabFragment;
    }
    @Override
    public Fragment getFragment() {
        // The log shows "getFragment() false" when no wrapped fragment exists, just before null is
        // returned.
        Logger.d("AlralinTabFragment","getFragment() "+(fragment != null));
        if (fragment != null){
            return fragment.getFragment();
        }else{
            return null;
        }
    }

    @Override
    public void onTabInvisible() {
        Logger.d("AlralinTabFragment","onTabInvisible() "+(fragment != null));
        if (fragment != null){
            fragment.onTabInvisible();
        }
    }

    @Override
    public void onTabRefresh() {
        Logger.d("AlralinTabFragment","onTabRefresh() "+(fragment != null));
        if (fragment != null){
            fragment.onTabRefresh();
        }
    }

    @Override
    public void onTabVisible() {
        Logger.d("AlralinTabFragment","onTabVisible() "+(fragment != null));
        if (fragment != null){
            fragment.onTabVisible();
        }
    }

    @Override
    public void setTaskTabCallback(ITaskTabCallback callback) {
        // Logs whether both the fragment and the callback are non-null; a null callback is still
        // passed through to the wrapped fragment.
        Logger.d("AlralinTabFragment","setTaskTabCallback() "+(fragment != null)+" "+(callback != null));

        if (fragment != null){
            fragment.setTaskTabCallback(callback);
        }
    }
}
