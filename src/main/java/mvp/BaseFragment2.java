package mvp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.IDPWidget;

/**
 * Base of the SDK's widget screens: an {@link IDPWidget} whose androidx fragment hands its
 * lifecycle to the hooks below, with the presenter made by {@link #createPresenter()}.
 */
public abstract class BaseFragment2 implements IDPWidget, PresenterView {
    protected BasePresenter presenter;
    /** The root view of the page. */
    protected View reportSource;
    private final HostFragment fragment = new HostFragment(this);

    /** A layout resource id (Integer) or a ready View. */
    public abstract Object getLayoutId();

    public BasePresenter createPresenter() {
        return null;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void initViews(View rootView) {
    }

    /** Each time the page is shown (resumed while not hidden, or unhidden). */
    public void onVisible() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    public void onStop() {
    }

    @Override
    public void destroy() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public View findView(int id) {
        return reportSource == null ? null : reportSource.findViewById(id);
    }

    public Activity getHostActivity() {
        return fragment.getActivity();
    }

    public Context getHostContext() {
        return fragment.getContext();
    }

    public Bundle getHostArguments() {
        return fragment.getArguments();
    }

    public Resources getHostResources() {
        return fragment.getResources();
    }

    public boolean isActive() {
        return fragment.isAdded() && !fragment.isDetached() && getHostActivity() != null;
    }

    public void addLuckView(View view) {
        if (view != null && reportSource instanceof ViewGroup) {
            ((ViewGroup) reportSource).addView(view);
        }
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public android.app.Fragment getFragment2() {
        return null;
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

    private void show() {
        onVisible();
        onFragmentResume();
    }

    /** The fragment the host app places; it forwards its lifecycle to the widget. */
    public static final class HostFragment extends Fragment {
        private final BaseFragment2 owner;

        HostFragment(BaseFragment2 owner) {
            this.owner = owner;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            owner.presenter = owner.createPresenter();
            if (owner.presenter != null) {
                owner.presenter.attachView(owner);
            }
            owner.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            Object layout = owner.getLayoutId();
            owner.reportSource = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
            return owner.reportSource;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            owner.initViews(view);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (!isHidden()) {
                owner.show();
            }
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (!isResumed()) {
                return;
            }
            if (hidden) {
                owner.onFragmentPause();
            } else {
                owner.show();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (!isHidden()) {
                owner.onFragmentPause();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            owner.onStop();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            owner.destroy();
        }
    }
}
