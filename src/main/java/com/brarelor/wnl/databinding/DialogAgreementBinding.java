/*
 * Wraps the dialog_agreement layout, a LinearLayout root with three TextViews for the agreement
 * text, cancel and agree. inflate builds the tree, attaches it to the parent if requested, and
 * calls bind. bind looks up the three views in order and builds the binding only when all are
 * present. The first one absent ends the lookups and is reported by resource name in a
 * NullPointerException.
 */
package com.brarelor.wnl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.xhwnl.R;

public final class DialogAgreementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvAgree;

    private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAgreement, @NonNull TextView tvCancel, @NonNull TextView tvAgree) {
        this.rootView = rootView;
        this.tvAgreement = tvAgreement;
        this.tvCancel = tvCancel;
        this.tvAgree = tvAgree;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. With attachToParent true the parent must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAgreementBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so the error path after the block reports whichever of
        // tv_agreement, tv_cancel or tv_agree broke out. If both tv_agreement and tv_cancel exist
        // but tv_agree does not, the exception names tv_agree.
        missingId: {
            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            // The binding is built only after all three views are found. The root is cast to
            // LinearLayout, matching the field type.
            return new DialogAgreementBinding((LinearLayout) rootView, tvAgreement, tvCancel, tvAgree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
