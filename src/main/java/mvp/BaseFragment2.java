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

    /** Right after the page's view is made, before initViews. */
    public void onCreateView(@Nullable Bundle savedInstanceState) {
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

    /** Each time the page stops being shown (paused while not hidden, or hidden), after onFragmentPause. */
    public void onInvisible() {
    }

    public void onStop() {
    }

    /** After initViews, once the host activity is created. */
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    /** After onActivityCreated: loads the page's first data. */
    public void initData() {
    }

    /** Each time the page resumes, after onFragmentResume. */
    public void onReportResult() {
    }

    /** When the page's view goes away. */
    public void onRelease() {
    }

    /** The page lives in an androidx fragment. */
    public boolean isSupportFragment() {
        return true;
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

    private void hide() {
        onFragmentPause();
        onInvisible();
    }

    /**
     * The fragment the host app places; it forwards its lifecycle to the widget. A static class, as
     * the fragment manager requires.
     */
    public static final class HostFragment extends Fragment {
        private final BaseFragment2 widget;

        public HostFragment() {
            this(null);
        }

        HostFragment(BaseFragment2 widget) {
            this.widget = widget;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (widget == null) {
                return;
            }
            widget.presenter = widget.createPresenter();
            if (widget.presenter != null) {
                widget.presenter.attachView(widget);
            }
            widget.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            if (widget == null) {
                return null;
            }
            Object layout = widget.getLayoutId();
            widget.reportSource = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
            widget.onCreateView(savedInstanceState);
            return widget.reportSource;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (widget == null) {
                return;
            }
            widget.initViews(view);
            widget.onActivityCreated(savedInstanceState);
            widget.initData();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (widget == null) {
                return;
            }
            if (!isHidden()) {
                widget.show();
            }
            widget.onReportResult();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (widget == null || !isResumed()) {
                return;
            }
            if (hidden) {
                widget.hide();
            } else {
                widget.show();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (widget != null && !isHidden()) {
                widget.hide();
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            if (widget != null) {
                widget.onStop();
            }
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (widget != null) {
                widget.onRelease();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (widget != null) {
                widget.destroy();
            }
        }
    }
}
