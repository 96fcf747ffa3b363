/*
 * Holds typed references to the compass layout: the root RelativeLayout, a spirit image, the
 * rel_compass container, and five named pairs of a RelativeLayout and a TextView. inflate builds
 * the tree from layout_compass and hands it to bind. bind resolves each child id in turn and
 * builds the holder only when all twelve are found; otherwise it throws with the first missing id.
 */
package com.brarelor.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brarelor.lib_base.R;

public final class LayoutCompassBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imgSpirit;

    @NonNull
    public final RelativeLayout relCaiShen;

    @NonNull
    public final RelativeLayout relCompass;

    @NonNull
    public final RelativeLayout relFuShen;

    @NonNull
    public final RelativeLayout relXiShen;

    @NonNull
    public final RelativeLayout relYangGui;

    @NonNull
    public final RelativeLayout relYinGui;

    @NonNull
    public final TextView tvCaiShen;

    @NonNull
    public final TextView tvFuShen;

    @NonNull
    public final TextView tvXiShen;

    @NonNull
    public final TextView tvYangGui;

    @NonNull
    public final TextView tvYinGui;

    /**
     * Stores the given views without checking them; bind is the path that guarantees none is null.
     */
    public LayoutCompassBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSpirit,
            @NonNull RelativeLayout relCaiShen, @NonNull RelativeLayout relCompass,
            @NonNull RelativeLayout relFuShen, @NonNull RelativeLayout relXiShen,
            @NonNull RelativeLayout relYangGui, @NonNull RelativeLayout relYinGui,
            @NonNull TextView tvCaiShen, @NonNull TextView tvFuShen, @NonNull TextView tvXiShen,
            @NonNull TextView tvYangGui, @NonNull TextView tvYinGui) {
        this.rootView = rootView;
        this.imgSpirit = imgSpirit;
        this.relCaiShen = relCaiShen;
        this.relCompass = relCompass;
        this.relFuShen = relFuShen;
        this.relXiShen = relXiShen;
        this.relYangGui = relYangGui;
        this.relYinGui = relYinGui;
        this.tvCaiShen = tvCaiShen;
        this.tvFuShen = tvFuShen;
        this.tvXiShen = tvXiShen;
        this.tvYangGui = tvYangGui;
        this.tvYinGui = tvYinGui;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCompassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent for layout params; attachment
        // happens below when attachToParent is true, before any child lookup.
        View root = inflater.inflate(R.layout.layout_compass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCompassBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names the missing
        // view.
        int id;
        // Lookups run in declaration order and stop at the first null; if both img_spirit and
        // tv_yin_gui were absent, only img_spirit would be reported.
        missingId: {
            id = R.id.img_spirit;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when the id is absent or rootView is not a ViewGroup.
            ImageView imgSpirit = ViewBindings.findChildViewById(rootView, id);
            if (imgSpirit == null) {
                break missingId;
            }

            id = R.id.rel_cai_shen;
            RelativeLayout relCaiShen = ViewBindings.findChildViewById(rootView, id);
            if (relCaiShen == null) {
                break missingId;
            }

            // rel_compass has no TextView field sharing its suffix, unlike the other five
            // RelativeLayouts.
            id = R.id.rel_compass;
            RelativeLayout relCompass = ViewBindings.findChildViewById(rootView, id);
            if (relCompass == null) {
                break missingId;
            }

            id = R.id.rel_fu_shen;
            RelativeLayout relFuShen = ViewBindings.findChildViewById(rootView, id);
            if (relFuShen == null) {
                break missingId;
            }

            id = R.id.rel_xi_shen;
            RelativeLayout relXiShen = ViewBindings.findChildViewById(rootView, id);
            if (relXiShen == null) {
                break missingId;
            }

            id = R.id.rel_yang_gui;
            RelativeLayout relYangGui = ViewBindings.findChildViewById(rootView, id);
            if (relYangGui == null) {
                break missingId;
            }

            id = R.id.rel_yin_gui;
            RelativeLayout relYinGui = ViewBindings.findChildViewById(rootView, id);
            if (relYinGui == null) {
                break missingId;
            }

            id = R.id.tv_cai_shen;
            TextView tvCaiShen = ViewBindings.findChildViewById(rootView, id);
            if (tvCaiShen == null) {
                break missingId;
            }

            id = R.id.tv_fu_shen;
            TextView tvFuShen = ViewBindings.findChildViewById(rootView, id);
            if (tvFuShen == null) {
                break missingId;
            }

            id = R.id.tv_xi_shen;
            TextView tvXiShen = ViewBindings.findChildViewById(rootView, id);
            if (tvXiShen == null) {
                break missingId;
            }

            id = R.id.tv_yang_gui;
            TextView tvYangGui = ViewBindings.findChildViewById(rootView, id);
            if (tvYangGui == null) {
                break missingId;
            }

            // tv_yin_gui is the last required view; getting past its check means all twelve
            // lookups succeeded.
            id = R.id.tv_yin_gui;
            TextView tvYinGui = ViewBindings.findChildViewById(rootView, id);
            if (tvYinGui == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the bound view is not a RelativeLayout,
            // even if every child was found.
            return new LayoutCompassBinding((RelativeLayout) rootView, imgSpirit, relCaiShen,
                    relCompass, relFuShen, relXiShen, relYangGui, relYinGui, tvCaiShen, tvFuShen,
                    tvXiShen, tvYangGui, tvYinGui);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
