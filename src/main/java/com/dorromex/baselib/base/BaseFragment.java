/*
 * Base fragment that inflates the layout named by getLayoutId, then calls initViews with the new
 * root and then initData, both empty by default.
 */
package com.dorromex.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 基类Fragment
 */

public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();//设置对应的layout  id

    public void initViews(View rootView) {

    }

    public void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();

        // Not attached to the container, because the fragment manager adds the returned view.
        View view = inflater.inflate(layoutId, container, false);
        initViews(view);
        // Runs after initViews, so data setup can rely on views already found.
        initData();
        return view;
    }
}
