/*
 * Wraps one native feed ad in an inflated layout that has a close image and a container frame. The
 * constructor inflates that layout into this view and gives the close image a
 * BaiduCloseClickListener built from this view. setAdData then wraps the given response in a
 * FeedNativeView, adds it to the container and registers it with the response so clicks and
 * exposure are tracked. Callers supply the close callback through setOnCloseClickListener.
 */
package com.dorromex.ad.core.newstemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.component.FeedNativeView;

import app.ads.module.ResId;
import app.ads.module.ResLayout;
import app.ads.module.core.template.BaiduCloseClickListener;

@SuppressWarnings("unused")
public class BaiduTemplateView extends FrameLayout {

    /**
     * Frame found in the inflated layout; it stays null if the constructor returns early, and
     * setAdData then does nothing.
     */
    public FrameLayout container;

    /**
     * Set by setOnCloseClickListener and public, so any code holding this view can read it.
     */
    public OnCloseClickListener closeListener;

    public BaiduTemplateView(@NonNull Context context) {
        super(context);
        if(context == null) {
            return;
        }
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search that attached tree.
        View rootView = LayoutInflater.from(context).inflate(ResLayout.view_template_bd, this);
        ImageView ivClose = rootView.findViewById(ResId.img_close);
        container = rootView.findViewById(ResId.frame_baidu_container);
        ivClose.setOnClickListener(new BaiduCloseClickListener(this));
    }

    /**
     * Each call adds another FeedNativeView and never removes earlier ones, so two calls leave two
     * ad views in the container.
     */
    public void setAdData(XAdNativeResponse adData) {
        if(container != null && adData != null) {
            FeedNativeView feedView = new FeedNativeView(getContext());
            if (feedView.getParent() != null) {
                ((ViewGroup) feedView.getParent()).removeView(feedView);
            }
            feedView.setAdData(adData);
            // A tap on the feed view is passed to the response's handleClick along with the tapped
            // view.
            feedView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adData.handleClick(feedView);
                }
            });
            container.addView(feedView);
            // Registration links the view to the response for interaction tracking; every callback
            // below has an empty body, so no event reaches this class.
            adData.registerViewForInteraction(feedView, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onADExposed() {

                }

                @Override
                public void onADExposureFailed(int i) {

                }

                @Override
                public void onADStatusChanged() {

                }
            });
        }
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.closeListener = listener;
    }

    public interface OnCloseClickListener {
        void onClose(View view);
    }
}
