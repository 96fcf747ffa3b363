/*
 * Concrete binding for item_news_video. It maps the layout into four slots and, whenever news
 * changes or everything is invalidated, loads the item's thumbnail URL into thumbnail and its
 * title into title. setNews and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object lock before reading the item.
 */
package com.brarelor.module_calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarelor.module_calendar.R;

import app.common.BindingAdapters;

import binding.BR;

import app.ads2.NativeAd;

public class ItemNewsVideoBindingImpl extends ItemNewsVideoBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 3 is a view found by id only. Slot 0 is the root, and slots 1 and 2 are the bound
    // thumbnail and title.
    sViewsWithIds.put(R.id.rel_video_img_container, 3);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public ItemNewsVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots cover indexes 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ItemNewsVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent constructor's order: thumbnail, container, title.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Resets the tags of the bound views once they are held in fields.
    this.thumbnail.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x2 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any id other than news.
    if (BR.news == variableId) {
      setNews((NativeAd) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setNews(@Nullable NativeAd News) {
    this.mNews = News;
    synchronized(this) {
      // Set under the lock so a change made during executeBindings triggers one more pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.news);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies then clears the flags so that new bits set during this pass are kept for the next
    // one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String newsTitle = null;
    NativeAd news = mNews;
    java.lang.String newsThumbUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null item leaves both values null, and null is then passed to loadImage and setText.
        if (news != null) {
          // read news.title
          newsTitle = news.getTitle();
          // read news.thumbUrl
          newsThumbUrl = news.getThumbUrl();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // The third argument to loadImage is passed as null on every bind.
        BindingAdapters.loadImage(this.thumbnail, newsThumbUrl, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, newsTitle);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): news
      flag 1 (0x2L): invalidate all
    flag mapping end*/
}
