/*
 * Wraps the activity_launcher layout in typed fields. inflate builds the view tree, adds it to the
 * parent when asked, and passes the root to bind. bind looks up the one required child,
 * splash_container, and keeps it with the root. The root must be a FrameLayout, because bind casts
 * it. If the child is absent, bind throws a NullPointerException that names the missing resource.
 */
package com.brarelor.wnl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.xhwnl.R;

public final class ActivityLauncherBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout splashContainer;

    private ActivityLauncherBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout splashContainer) {
        this.rootView = rootView;
        this.splashContainer = splashContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // This passes false even when attaching, so the parent only supplies layout params. The
        // addView below does the attaching, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out to the shared error path, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.splash_container;
            FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
            if (splashContainer == null) {
                break missingId;
            }

            return new ActivityLauncherBinding((FrameLayout) rootView, splashContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
