package mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;

/**
 * Base of the SDK's tabbed widget screens: an {@link IDPWidget} whose androidx fragment
 * ({@link #supportFragment}) hands its lifecycle to the hooks below.
 */
public abstract class BaseFragment implements IDPWidget {
    public final Fragment supportFragment = new HostFragment(this);
    /** The platform fragment; the widgets here are always hosted by the androidx one. */
    public android.app.Fragment appFragment;
    protected View rootView;

    /** A layout resource id (Integer) or a ready View. */
    public abstract Object getLayoutRes();

    public void onFragmentInit() {
    }

    /** Runs when the fragment is created, before the view exists. */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void initView(View rootView) {
    }

    /** The page shows: resumed ({@code isViewResume} true) or unhidden (false). */
    public void onFragmentResume(boolean isViewResume) {
    }

    /** The page goes away: paused ({@code isViewPause} true) or hidden (false). */
    public void onFragmentPause(boolean isViewPause) {
    }

    /** The fragment is destroyed. */
    public void onRelease() {
    }

    public boolean isSupportFragment() {
        return appFragment == null;
    }

    public View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public Activity getHostActivity() {
        return supportFragment.getActivity();
    }

    public Context getHost() {
        return supportFragment.getContext();
    }

    public Bundle getArgumentBundle() {
        return supportFragment.getArguments();
    }

    /** Adds the luck view (if any) over the page. */
    public void setLuckListener(View view) {
        if (view != null && rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(view);
        }
    }

    @Override
    public Fragment getFragment() {
        return supportFragment;
    }

    @Override
    public android.app.Fragment getFragment2() {
        return appFragment;
    }

    @Override
    public void destroy() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void scrollToTop() {
    }

    @Override
    public void backRefresh() {
    }

    @Override
    public boolean canBackPress() {
        return true;
    }

    @Override
    public void setAwakeData(String data) {
    }

    @Override
    public Fragment getReportFragment() {
        return null;
    }

    @Override
    public android.app.Fragment getReportFragment2() {
        return null;
    }

    /** The fragment the host app places; it forwards its lifecycle to the widget. */
    public static final class HostFragment extends Fragment {
        private final BaseFragment owner;

        /** Used when the system restores the fragment; without a widget it stays blank. */
        public HostFragment() {
            this(null);
        }

        HostFragment(BaseFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) {
                return;
            }
            owner.onFragmentInit();
            owner.initData(savedInstanceState);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            if (owner == null) {
                return null;
            }
            Object layout = owner.getLayoutRes();
            owner.rootView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
            return owner.rootView;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            owner.initView(view);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (owner != null && !isHidden()) {
                owner.onFragmentResume(true);
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (owner == null || !isResumed()) {
                return;
            }
            if (hidden) {
                owner.onFragmentPause(false);
            } else {
                owner.onFragmentResume(false);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (owner != null && !isHidden()) {
                owner.onFragmentPause(true);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (owner != null) {
                owner.onRelease();
            }
        }
    }
}
