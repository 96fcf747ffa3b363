/*
 * Acts as a fallback task tab. getFragment supplies a DefaultFragment, while the visibility,
 * refresh and callback hooks have empty bodies, so a callback given to setTaskTabCallback is not
 * kept.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage;

import androidx.fragment.app.Fragment;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthTaskTabFragment;
import com.bytedance.pangrowthsdk.luckycat.impl.fragment.DefaultFragment;
import com.bytedance.ug.sdk.luckycat.api.callback.ITaskTabCallback;

public class DefaultTaskTabFragmentImpl implements IPangrowthTaskTabFragment {
    @Override
    public Fragment getFragment() {
        // Nothing is cached, so each call returns a new, distinct fragment instance.
        return new DefaultFragment();
    }

    @Override
    public void onTabInvisible() {

    }

    @Override
    public void onTabRefresh() {

    }

    @Override
    public void onTabVisible() {

    }

    @Override
    public void setTaskTabCallback(ITaskTabCallback callback) {

    }
}
