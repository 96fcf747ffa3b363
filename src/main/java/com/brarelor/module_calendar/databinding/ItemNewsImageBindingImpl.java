/*
 * Concrete binding for item_news_image. It maps the layout's views into a slot array, records
 * pending changes as bits in mDirtyFlags and rewrites the views in executeBindings. setNews and
 * invalidateAll set bits and request a rebind; executeBindings takes and clears those bits under
 * the object lock, then reads the item. When the item's type equals "ad", the container gets true
 * and source shows the brand name, or a fixed label if the brand name is null. Otherwise the
 * container gets false and source shows the author.
 */
package com.brarelor.module_calendar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarelor.module_calendar.R;

import app.common.BindingAdapters;

import binding.BR;

import app.ads2.NativeAd;

public class ItemNewsImageBindingImpl extends ItemNewsImageBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 5 to 9 of the bindings array hold views looked up by id. Slot 0 is the root and slots
    // 1 to 4 are the views with bound expressions.
    sViewsWithIds.put(R.id.iv_ad_image, 5);
    sViewsWithIds.put(R.id.iv_ad_image1, 6);
    sViewsWithIds.put(R.id.iv_ad_image2, 7);
    sViewsWithIds.put(R.id.iv_ad_image3, 8);
    sViewsWithIds.put(R.id.tv_ad_source, 9);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemNewsImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree into an array of 10 slots, which covers every index used
    // by sViewsWithIds and by the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public ItemNewsImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the parent constructor's parameter order. A slot of the wrong view
    // type fails here with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Resets each bound view's tag to null once the view is held in a field.
    this.container.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.source.setTag(null);
    this.updateTime.setTag(null);
    this.title.setTag(null);
    // Ties the root view to this binding so the binding can be looked up from the view later.
    setRootTag(root);
    // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules the first bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A plain assignment is enough, because every step in executeBindings starts from a test
        // on 0x3, which 0x2 satisfies.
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
    // Any other variable id returns false, telling the caller this layout does not use that
    // variable.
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
      // The bit is set under the lock that executeBindings uses, so a change made during a bind is
      // kept for the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.news);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field can call this; it never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step. The bits 0x4 to 0x80 are set only on this
    // local copy.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NativeAd news = mNews;
    java.lang.String newsTitle = null;
    java.lang.String newsType = null;
    boolean newsIsAd = false;
    java.lang.String newsAuthor = null;
    boolean newsBrandNameNull = false;
    java.lang.String newsUpdateTime = null;
    java.lang.String newsBrandName = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item all strings stay null and newsIsAd stays false, so the texts are
        // cleared and the container gets false.
        if (news != null) {
          // read news.title
          newsTitle = news.getTitle();
          // read news.updateTime
          newsUpdateTime = news.getUpdateTime();
          // read news.type
          newsType = news.getType();
        }


        // read news.type == "ad"
        newsIsAd = "ad".equals(newsType);
        // Picks which text is read next. For example, type "ad" sets 0x20, so the brand name is
        // read; any other type, null included, sets 0x10, so the author is read.
        if((dirtyFlags & 0x3L) != 0) {
          if(newsIsAd) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
          }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x30L) != 0) {



        if((dirtyFlags & 0x20L) != 0) {



                if (news != null) {
                  // read news.brandName
                  newsBrandName = news.getBrandName();
                }


                // read news.brandName == null
                newsBrandNameNull = (newsBrandName) == (null);
                // A null brand name sets 0x80, which selects the fixed label below; a non-null one
                // sets 0x40.
                if((dirtyFlags & 0x20L) != 0) {
                  if(newsBrandNameNull) {
                        dirtyFlags |= 0x80L;
                  }
                  else {
                        dirtyFlags |= 0x40L;
                  }
                }
        }

        if ((dirtyFlags & 0x10L) != 0) {
          if (news != null) {
            // read news.author
            newsAuthor = news.getAuthor();
          }
        }
    }
    // batch finished

        java.lang.String newsBrandNameJavaLangStringRecommended = null;
        java.lang.String newsIsAdBrandNameNewsAuthor = null;

        // Example: an ad whose brand name is null shows the fixed label, while an ad with a brand
        // name shows that name.
        if ((dirtyFlags & 0x20L) != 0) {
              if (newsBrandNameNull) {
                  newsBrandNameJavaLangStringRecommended = "精选推荐";
              } else {
                  newsBrandNameJavaLangStringRecommended = newsBrandName;
              }
        }

        if ((dirtyFlags & 0x3L) != 0) {
          if (newsIsAd) {
              newsIsAdBrandNameNewsAuthor = newsBrandNameJavaLangStringRecommended;
          } else {
              newsIsAdBrandNameNewsAuthor = newsAuthor;
          }
        }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // Runs only when news changed or everything was invalidated, so repeated passes with no
        // new bits leave the views untouched.
        BindingAdapters.setContainerVisible(this.container, newsIsAd);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.source, newsIsAdBrandNameNewsAuthor);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateTime, newsUpdateTime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, newsTitle);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): news
      flag 1 (0x2L): invalidate all
      flag 2 (0x4L): news.type == "ad" is false
      flag 3 (0x8L): news.type == "ad" is true
      flag 4 (0x10L): read news.author
      flag 5 (0x20L): read news.brandName
      flag 6 (0x40L): news.brandName == null is false
      flag 7 (0x80L): news.brandName == null is true
    flag mapping end*/
}
