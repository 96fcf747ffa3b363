/*
 * Holds typed references to the ad item layout's root LinearLayout and its card container, built
 * either by inflating the layout or by wrapping an existing view tree. inflate hands the new tree
 * to bind, which looks up the card and throws at once if it is absent.
 */
package com.brarelor.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.lib_base.R;

public final class ItemAdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CardView frameAdContainer;

    public ItemAdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
            @NonNull CardView frameAdContainer) {
        this.rootView = rootView;
        this.frameAdContainer = frameAdContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view; it is added below only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdBinding bind(@NonNull View rootView) {
        LinearLayout root = (LinearLayout) rootView;

        int id;
        // The labeled block leaves id set to the id just looked up, so a missing card jumps past
        // the return and its resource name goes into the exception.
        missingId: {
            id = R.id.frame_ad_container;
            CardView frameAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameAdContainer == null) {
                break missingId;
            }

            return new ItemAdBinding((LinearLayout) rootView, root, frameAdContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
