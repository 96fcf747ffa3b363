/*
 * Holds typed references to the views of the item_news_video layout and the NativeAd bound to
 * them, for a video row that has a thumbnail and a title. The static inflate methods load the
 * layout through ViewDataBinding.inflateInternal, which returns the concrete binding. Callers then
 * pass an item to setNews, and the subclass loads its thumbnail and title into these fields.
 */
package com.brarelor.module_calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_calendar.R;

import app.ads2.NativeAd;

public abstract class ItemNewsVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Item last passed to setNews, possibly null. The subclass reads it on each rebind.
   */
  @Bindable
  public NativeAd mNews;

  public ItemNewsVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, RelativeLayout relVideoImgContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.title = title;
  }

  /**
   * The subclass marks the item dirty and schedules a rebind instead of updating the views at
   * once.
   */
  public abstract void setNews(@Nullable NativeAd news);
  @Nullable
  public NativeAd getNews() {
    return mNews;
  }

  @NonNull
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewsVideoBinding>inflateInternal(inflater, R.layout.item_news_video, root, attachToRoot, component);
  }
}
