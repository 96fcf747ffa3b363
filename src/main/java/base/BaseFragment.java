/*
 * Lets a plain object drive a fragment. getFragment or usePlatformFragment creates at most one
 * host fragment, either androidx or framework, and that host forwards its lifecycle calls back to
 * the object. The arguments bundle lives on the object and is copied to whichever host exists, so
 * it can be set before or after the host is made. Context and resource lookups go through the
 * host's activity and fall back to the application context when there is none.
 */
package base;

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
import androidx.fragment.app.FragmentManager;

import app.storage.AppContext;

/**
 * Base of the SDK's panels placed over a page (comments, reports): an androidx fragment, or a
 * framework fragment after {@link #usePlatformFragment()}, whose lifecycle calls the hooks below:
 * initData with the arguments, initView with the inflated layout, then loadContent; onDestroy last.
 */
public abstract class BaseFragment {
    /**
     * Set when a host inflates the layout. Until then findViewById returns null.
     */
    protected View rootView;
    protected Fragment supportFragment;
    protected android.app.Fragment platformFragment;
    /**
     * Kept here so that a host created later still receives it.
     */
    private Bundle arguments;

    /** A layout resource id (Integer) or a ready View. */
    public abstract Object getLayoutRes();

    public void initData(@Nullable Bundle savedInstanceState) {
    }

    public void initView(View rootView) {
    }

    public void loadContent() {
    }

    public void onDestroy() {
    }

    public Fragment getFragment() {
        // Creates the androidx host on first use. Once a framework host exists, this returns null
        // instead.
        if (supportFragment == null && platformFragment == null) {
            supportFragment = new SupportHost(this);
            supportFragment.setArguments(arguments);
        }
        return supportFragment;
    }

    /**
     * Null unless usePlatformFragment ran before any call to getFragment.
     */
    public android.app.Fragment getFragment2() {
        return platformFragment;
    }

    public void usePlatformFragment() {
        // Must be called before getFragment. Once an androidx host exists, this does nothing.
        if (platformFragment == null && supportFragment == null) {
            platformFragment = new PlatformHost(this);
            platformFragment.setArguments(arguments);
        }
    }

    public void setArguments(Bundle args) {
        // The bundle is stored first, so a host created later picks it up even when no host exists
        // yet.
        arguments = args;
        if (supportFragment != null) {
            supportFragment.setArguments(args);
        } else if (platformFragment != null) {
            platformFragment.setArguments(args);
        }
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Activity getActivity() {
        // Null when there is no host yet or the host is not attached to an activity.
        return supportFragment != null ? supportFragment.getActivity() : platformFragment != null ? platformFragment.getActivity() : null;
    }

    public Context getContext() {
        Activity activity = getActivity();
        // Before attach or after detach, callers get the application context, not an activity.
        return activity != null ? activity : AppContext.getContext();
    }

    public Context getAppContext() {
        return AppContext.getContext();
    }

    public Resources getResources() {
        // Follows the same fallback, so this returns application resources while no activity is
        // attached.
        return getContext().getResources();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    /** The manager holding the androidx fragment. */
    public FragmentManager getFragmentManager() {
        // getParentFragmentManager throws when the host is not attached to a manager, so call this
        // only while the fragment is added.
        return supportFragment == null ? null : supportFragment.getParentFragmentManager();
    }

    /** The manager holding the framework fragment. */
    public android.app.FragmentManager getFragmentManagerCompat() {
        // Uses the framework's deprecated getFragmentManager, which gives null while the fragment
        // is not added.
        return platformFragment == null ? null : platformFragment.getFragmentManager();
    }

    private View create(LayoutInflater inflater, ViewGroup container) {
        Object layout = getLayoutRes();
        // getLayoutRes must return a View or an Integer, or the cast fails. A layout id is
        // inflated without attaching, because the fragment manager attaches the view itself.
        rootView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        return rootView;
    }

    /** The androidx fragment; static, as the fragment manager requires. */
    public static final class SupportHost extends Fragment {
        private final BaseFragment owner;

        /**
         * The fragment manager calls this when it recreates the fragment. A recreated host has no
         * owner, so onCreate does nothing and onCreateView returns null.
         */
        public SupportHost() {
            this(null);
        }

        SupportHost(BaseFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner != null) {
                // Receives the saved state, not the arguments. Arguments come from getArguments.
                owner.initData(savedInstanceState);
            }
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return owner == null ? null : owner.create(inflater, container);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Runs only after onCreateView returned a view, which needs an owner, so owner is not
            // null here.
            owner.initView(view);
            // initView always runs before loadContent, so content loading can rely on the views
            // being bound.
            owner.loadContent();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (owner != null) {
                owner.onDestroy();
            }
        }
    }

    /** The framework fragment; static, as the fragment manager requires. */
    @SuppressWarnings("deprecation")
    public static final class PlatformHost extends android.app.Fragment {
        private final BaseFragment owner;

        /**
         * Used when the framework recreates the fragment. Without an owner, the lifecycle hooks
         * below do nothing.
         */
        public PlatformHost() {
            this(null);
        }

        PlatformHost(BaseFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner != null) {
                // Gets the saved-state bundle. The arguments stay available through getArguments.
                owner.initData(savedInstanceState);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner == null ? null : owner.create(inflater, container);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Reached only with a view from onCreateView, which needs an owner, then binds views
            // before loading content.
            owner.initView(view);
            owner.loadContent();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (owner != null) {
                owner.onDestroy();
            }
        }
    }
}
