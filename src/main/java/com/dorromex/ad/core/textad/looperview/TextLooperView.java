/*
 * Cycles through a list of native text ads one row at a time, with slide animations. A
 * LooperAdapter holds the items and a DataSetObservable; setAdapter registers dataObserver on it.
 * Each notifyChanged builds a new SafeViewFlipper with one row per item, registers the shown item
 * for impressions and, with two or more items, schedules loopRunnable on the main-thread handler.
 * Each run sets animations, flips to the next row, registers it and reschedules itself until
 * stopLoop clears the handler. Flipper clicks reach the shown item through the adapter.
 */
package com.dorromex.ad.core.textad.looperview;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobad.feeds.NativeResponse;

import app.shared.util.helper.ImageLoader;
import app.ads.module.ResId;
import app.ads.module.ResLayout;
import app.ads.module.core.text.looper.TextAdImpressionHandler;
import app.ads.module.core.text.looper.TextAdInteractionListener;

import java.util.List;

public class TextLooperView extends RelativeLayout {
    /**
     * Replaced on every data change and null until the first notifyChanged.
     */
    public SafeViewFlipper flipper;

    /**
     * Selects the slide direction in loopRunnable; a value outside 0 to 3 keeps whatever
     * animations were set before, which are null if none were.
     */
    public int              animationType    = 0;
    /**
     * Animation length in ms, also added to the wait between flips.
     */
    public int              animDuration     = 300;
    public long             loopDuration     = 3000;
    /**
     * Tied to the main looper, so posted runs happen on the UI thread.
     */
    public Handler          handler          = new Handler(Looper.getMainLooper());
    public LooperAdapter    adapter;
    public Animation        inAnimation;
    public Animation        outAnimation;

    public Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // 0: slide up, 1: slide down, 2: slide left, 3: slide right
            switch (animationType) {
                // With a height of 40 px, the incoming row moves from y 40 to 0 and the outgoing
                // one from 0 to -40, so the content slides up.
                case 0:
                    inAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
                    inAnimation.setDuration(animDuration);
                    outAnimation = new TranslateAnimation(0, 0, 0, -getHeight());
                    outAnimation.setDuration(animDuration);
                    break;
                case 1:
                    inAnimation = new TranslateAnimation(0, 0, -getHeight(), 0);
                    inAnimation.setDuration(animDuration);
                    outAnimation = new TranslateAnimation(0, 0, 0, getHeight());
                    outAnimation.setDuration(animDuration);
                    break;
                // Same idea horizontally: at width 200 the new row enters from x 200 and the old
                // one leaves toward -200.
                case 2:
                    inAnimation = new TranslateAnimation(getWidth(), 0, 0, 0);
                    inAnimation.setDuration(animDuration);
                    outAnimation = new TranslateAnimation(0, -getWidth(), 0, 0);
                    outAnimation.setDuration(animDuration);
                    break;
                case 3:
                    inAnimation = new TranslateAnimation(-getWidth(), 0, 0, 0);
                    inAnimation.setDuration(animDuration);
                    outAnimation = new TranslateAnimation(0, getWidth(), 0, 0);
                    outAnimation.setDuration(animDuration);
                    break;
            }
            if (inAnimation != null && flipper != null) {
                flipper.setInAnimation(inAnimation);
            }
            if (outAnimation != null && flipper != null) {
                flipper.setOutAnimation(outAnimation);
            }
            if (flipper != null) {
                flipper.showNext();
            }
            // Registers the row just shown, so every flip reports the item now on screen.
            registerCurrentView(TextLooperView.this);
            // Defaults give 3000 + 300 = 3300 ms between flips, so the wait covers the animation
            // as well as the display time.
            handler.postDelayed(this, loopDuration + animDuration);
        }
    };

    public final void setup() {

    }

    public final void resetDefaults() {
        animationType = 0;
        animDuration = 300;
        loopDuration = 3000;
    }
    

    public TextLooperView(Context context) {
        this(context, null);
    }

    public TextLooperView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Runs after the field initializers and sets the same values.
        resetDefaults();
        setup();
    }

    // Registers the currently shown item's view for ad impression tracking.
    public static void registerCurrentView(TextLooperView looperView) {
        if (looperView.adapter != null && looperView.flipper != null) {
            // The displayed child index matches the item index because dataObserver adds exactly
            // one row per item, in adapter order.
            int currentIndex = looperView.flipper.getDisplayedChild();
            if (looperView.adapter != null) {
                View currentView = looperView.flipper.getCurrentView();
                // Also stores the item as currentItem; getItem returns null for an out-of-range
                // index, such as on an empty list, and then nothing is registered.
                Object item = looperView.adapter.currentItem = looperView.adapter.getItem(currentIndex);
                LooperAdapter.ExposureListener exposureListener = looperView.adapter.exposureListener;
                if (exposureListener != null) {
                    // Items must be NativeResponse and the exposure listener a
                    // TextAdImpressionHandler, or these casts throw ClassCastException.
                    NativeResponse response = (NativeResponse) item;
                    if (response != null) {
                        response.registerViewForInteraction(currentView, new TextAdInteractionListener((TextAdImpressionHandler) exposureListener));
                    }
                }
            }
        }
    }

    public void onFlipperClick(View view) {
        if (flipper != null && adapter != null) {
            int currentIndex = flipper.getDisplayedChild();
            if (adapter != null) {
                // The displayed index selects the item whose response receives the click.
                adapter.handleItemClick(flipper.getCurrentView(), currentIndex);
            }
        }
    }

    public void stopLoop() {
        // A null token removes every pending callback and message on this handler, including a
        // queued loopRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    public void setLoopDuration(long loopDuration) {
        this.loopDuration = loopDuration;
    }

    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (adapter != null) {
                // Drops the old flipper and its rows before building a new one from the current
                // data.
                removeAllViews();
                flipper = new SafeViewFlipper(getContext());
                flipper.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                addView(flipper);
                flipper.setOnClickListener(v -> onFlipperClick(v));

                for (int i = 0; i < adapter.getCount(); i++) {
                    SafeViewFlipper parent = flipper;
                    if (parent != null) {
                        // Not attached here so the parent's layout params apply; the row is added
                        // explicitly once it is filled.
                        View child = LayoutInflater.from(parent.getContext()).inflate(ResLayout.view_item_text_ad, parent, false);
                        ImageView ivIcon = child.findViewById(ResId.img_icon);
                        TextView tvTitle = child.findViewById(ResId.tv_title);
                        // Selecting the title lets it scroll when its layout uses marquee
                        // ellipsizing.
                        tvTitle.setSelected(true);
                        NativeResponse response = (NativeResponse) adapter.getItem(i);
                        if (response != null) {
                            String title = response.getTitle();
                            String iconUrl = response.getIconUrl();
                            if (title != null) {
                                tvTitle.setText(title);
                            }
                            // The icon is shown only for a non-empty URL, though loadImage runs in
                            // both cases.
                            if (!TextUtils.isEmpty(iconUrl)) {
                                ivIcon.setVisibility(View.VISIBLE);
                            } else {
                                ivIcon.setVisibility(View.GONE);
                            }
                            ImageLoader.loadImage(ivIcon, iconUrl);
                        }
                        parent.addView(child);
                    }
                }
                // The first row is registered at once rather than on the first flip.
                registerCurrentView(TextLooperView.this);

                // A loop time of zero or less, or fewer than two items, leaves the row static and
                // cancels any pending flip.
                if (loopDuration <= 0 || adapter.getCount() <= 1) {
                    stopLoop();
                    return;
                }

                if (loopDuration > 0 && adapter != null && adapter.getCount() > 1) {
                    // Clearing first means a rebuild never leaves two loops queued; the first flip
                    // waits only loopDuration.
                    stopLoop();
                    handler.postDelayed(loopRunnable, loopDuration);
                } else {
                    stopLoop();
                }
            }
        }
    };

    /**
     * Moving the observer means the old adapter's notifications no longer rebuild this view; a
     * null adapter throws NullPointerException on registration.
     */
    public void setAdapter(LooperAdapter adapter) {
        if (this.adapter != null) {
            DataSetObserver observer = this.dataObserver;
            this.adapter.observable.unregisterObserver(observer);
        }
        this.adapter = adapter;
        DataSetObserver observer = this.dataObserver;
        adapter.observable.registerObserver(observer);
    }

    public abstract static class LooperAdapter<T> {

        /**
         * Holds the observer that setAdapter registers; notifyChanged here triggers the rebuild.
         */
        public final DataSetObservable observable = new DataSetObservable();

        public ClickListener<T> clickListener;
        public ExposureListener<T>    exposureListener;
        /**
         * Written by registerCurrentView with the item currently shown.
         */
        public T                      currentItem;
        public List<T>                data;

        // Forwards a click on the shown item to the ad.
        public void handleItemClick(View view, int position) {
            T item = getItem(position);
            // clickListener is only checked for null and never called; the click goes straight to
            // the response.
            if (clickListener != null) {
                NativeResponse response = (NativeResponse) item;
                if (response != null) {
                    response.handleClick(view);
                }
            }
        }

        public T getItem(int position) {
            // A null list or an index outside 0 to size - 1 returns null instead of throwing.
            if (data == null || position >= data.size() || position < 0) {
                return null;
            } else {
                return data.get(position);
            }
        }

        public int getCount() {
            return data == null ? 0 : data.size();
        }

        /**
         * Neither interface declares any methods, so code here only tests these listeners for
         * null.
         */
        public interface ClickListener<T> {
        }

        public interface ExposureListener<T> {
        }

    }
}
