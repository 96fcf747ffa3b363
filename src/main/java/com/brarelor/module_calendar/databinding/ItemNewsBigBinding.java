/*
 * Declares the big-image news item. It holds view fields for the first image, the ad row and three
 * text lines, the bindable NativeAd item, and inflate methods for item_news_big. The subclass
 * supplies the views and implements setData, whose item decides what the text lines and ad row
 * show.
 */
package com.brarelor.module_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_calendar.R;

import app.ads2.NativeAd;

public abstract class ItemNewsBigBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image1;
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView updateTimeText;
    @Bindable
    public NativeAd mNewsData;
    /**
     * Receives eight views in a fixed order. The subclass must pass its bindings entries in
     * exactly this order, because several are TextViews that a swap would mix up silently.
     */
    public ItemNewsBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView image1, ImageView image2, ImageView image3, LinearLayout adLayout,
        TextView sourceText, TextView authorText, TextView updateTimeText, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image1 = image1;
        this.adLayout = adLayout;
    this.titleText = titleText;
    this.authorText = authorText;
    this.updateTimeText = updateTimeText;
}
    /**
     * The parameter is named NewsData while the layout variable is BR.data. getData returns the
     * same mNewsData field that this setter fills.
     */
    public abstract void setData(@Nullable NativeAd NewsData);
    @Nullable
    public NativeAd getData() {
        return mNewsData;
    }
    @NonNull
    public static ItemNewsBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemNewsBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_news_big through inflateInternal. The cast holds only while that
        // layout maps to a subclass of this type.
        return (ItemNewsBigBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_news_big, root, attachToRoot, component);
    }
}
