package com.fennovel.kmwnl.module.blessing;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.brarelor.baselib.base.BaseFragment;
import com.brarelor.xhwnl.R;

public class BlessingTabFragment extends BaseFragment {
    @Override
    public int g() {
        return R.layout.fragment_tab_blessing;
    }

    @Override
    public void f(View inflate) {
        super.f(inflate);
        initStatusBar();
    }

    public final void initStatusBar() {
        if (getView() != null) {
            ImmersionBar
                    .with(getActivity())
                    .statusBarView(getView().findViewById(R.id.wnl_status_bar_view))
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0f)
                    .init();
        }
    }
}
