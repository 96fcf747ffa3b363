/*
 * Shows a rotating list of native text ads next to a close button. The constructor inflates the
 * layout, gives the looper view a new AdAdapter with a five-second loop time, and attaches click,
 * impression and close handlers that each receive this view. setAdData replaces the adapter's list
 * and notifies the looper, which then rebuilds its rows.
 */
package com.dorromex.ad.core.textad.looperview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baidu.mobad.feeds.NativeResponse;

import app.ads.module.ResId;
import app.ads.module.ResLayout;
import app.ads.module.core.text.looper.TextAdClickHandler;
import app.ads.module.core.text.looper.TextAdCloseClickListener;
import app.ads.module.core.text.looper.TextAdImpressionHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TextAdView extends FrameLayout {

    public TextLooperView looperView;
    public ImageView closeButton;
    public AdAdapter adapter;

    public OnCloseClickListener closeListener;

    public TextAdView(@NonNull Context context) {
        super(context);

        View rootView = LayoutInflater.from(context).inflate(ResLayout.view_text_ad, this);
        looperView = rootView.findViewById(ResId.looper_view);
        closeButton = rootView.findViewById(ResId.img_close);

        adapter = new AdAdapter();
        // setAdapter registers the looper's observer on this adapter, so every later notifyChanged
        // rebuilds the rows.
        looperView.setAdapter(adapter);
        // 5 s becomes 5000 ms before the first flip; later flips also add the 300 ms animation,
        // giving 5300 ms.
        looperView.setLoopDuration(TimeUnit.SECONDS.toMillis(5L));

        adapter.clickListener = new TextAdClickHandler(this);
        adapter.exposureListener = new TextAdImpressionHandler(this);

        closeButton.setOnClickListener(new TextAdCloseClickListener(this));
    }

    /**
     * Elements are copied into the adapter's own list, so later edits to the passed list have no
     * effect; a null list clears all ads.
     */
    public void setAdData(List<NativeResponse> adData) {
        if(adapter != null){
            if (adapter.data == null) {
                adapter.data = new ArrayList<>();
            }
            adapter.data.clear();
            if (adData != null) {
                adapter.data.addAll(adData);
            }
            // This notifies the looper's observer, which rebuilds the rows and restarts or stops
            // the loop.
            adapter.observable.notifyChanged();
        }
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.closeListener = listener;
    }

    public interface OnCloseClickListener {
        void onClose();
    }

    /**
     * Has no members; all behaviour comes from LooperAdapter.
     */
    public static class AdAdapter extends TextLooperView.LooperAdapter<NativeResponse> {

    }
}
