/*
 * Base fragment that inflates the layout named by getLayoutId, then calls findViews and initView
 * with the new root, then initListener and initData, all empty by default.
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

    public void findViews(View rootView) {

    }

    public void initView(View rootView) {

    }

    public void initListener() {

    }

    public void initData() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();

        // Not attached to the container, because the fragment manager adds the returned view.
        View view = inflater.inflate(layoutId, container, false);
        findViews(view);
        initView(view);
        initListener();
        // Runs after initView, so data setup can rely on views already found.
        initData();
        return view;
    }
}
