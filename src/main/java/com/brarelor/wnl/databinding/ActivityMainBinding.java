/*
 * Wraps the activity_main layout, a LinearLayout root holding a FrameLayout container and a bottom
 * navigation view. inflate creates the tree, attaches it to the parent when asked, and hands the
 * root to bind. bind looks up both children in field order and stops at the first one missing. It
 * turns that one into a NullPointerException carrying the resource name. Only a root with both
 * children yields a binding.
 */
package com.brarelor.wnl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.xhwnl.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout activityMainContainer;

    @NonNull
    public final BottomNavigationView navView;

    private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout activityMainContainer, @NonNull BottomNavigationView navView) {
        this.rootView = rootView;
        this.activityMainContainer = activityMainContainer;
        this.navView = navView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching happens separately below, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it names the child that failed.
        // For example, if the container is found but nav_view is not, the message names nav_view.
        missingId: {
            id = R.id.activity_main_container;
            FrameLayout activityMainContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityMainContainer == null) {
                break missingId;
            }

            id = R.id.nav_view;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout. Any other root type fails here
            // with a ClassCastException, not with the missing-view error.
            return new ActivityMainBinding((LinearLayout) rootView, activityMainContainer, navView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
