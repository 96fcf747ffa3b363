/*
 * Supplies the layout for a blessing tab fragment and styles the status bar once the view is
 * built: transparent, fully see-through, light text, anchored to a placeholder view in that
 * layout.
 */
package com.fennovel.kmwnl.module.blessing;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.dorromex.baselib.base.BaseFragment;
import com.brarelor.xhwnl.R;

public class BlessingTabFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_blessing;
    }

    @Override
    public void initView(View inflate) {
        super.initView(inflate);
        initStatusBar();
    }

    public final void initStatusBar() {
        // Styling needs the placeholder view from the inflated layout, so nothing is applied when
        // the fragment has no view.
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
