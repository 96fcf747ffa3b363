/*
 * Fills the big news item from a NativeAd. Title and update time go straight to their text views,
 * while the author line and the ad row depend on whether getType equals "ad". setData sets the
 * data bit and asks for a rebind. executeBindings then decides the case, records derived bits in a
 * local copy of the flags, and calls only the getters that case needs. For an ad, the author line
 * shows the brand name, or a fixed label when that is null; for anything else it shows getAuthor.
 */
package com.brarelor.module_calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_calendar.R;

import app.common.BindingAdapters;

import binding.BR;

import app.ads2.NativeAd;

public class ItemNewsBigBindingImpl extends ItemNewsBigBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids for views that take no binding expression. The root at slot 0 and the title, author,
        // update time and ad row at slots 1 to 4 are located by mapBindings through their layout
        // tags.
        sViewsWithIds.put(R.id.iv_ad_image1, 5);
        sViewsWithIds.put(R.id.iv_ad_image2, 6);
        sViewsWithIds.put(R.id.iv_ad_image3, 7);
        sViewsWithIds.put(R.id.tv_ad_source, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemNewsBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root at 0, text and ad views at 1 to 4, and the images and source text at 5 to
        // 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemNewsBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the base constructor's order: images 5, 6, 7, ad row 4, source 8, author 2,
        // update time 3, title 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears binding tags on the views that receive values, now that they are mapped. The root
        // is held by this class rather than by the base class.
        this.adLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.authorText.setTag(null);
        this.updateTimeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It satisfies the 0x3 mask, so the first pass
                // computes every value even before setData is called.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted. Other ids return false, and a value that is not a NativeAd
        // fails the cast.
        if (BR.data == variableId) {
            setData((NativeAd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable NativeAd NewsData) {
        this.mNewsData = NewsData;
        synchronized(this) {
            // Sets bit 0x1 so the next pass recomputes every text. notifyPropertyChanged reports
            // BR.data to property listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The derived bits 0x4 to 0x80 are ORed into this local copy only, so they last one
            // pass and never show up in hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsDataBrandName = null;
        java.lang.String newsDataAuthor = null;
        java.lang.String newsDataTitle = null;
        java.lang.String newsDataBrandNameOrDefault = null;
        boolean newsDataBrandNameNewsDataBrandNameEmptyLongNull = false;
        java.lang.String authorTextValue = null;
        NativeAd newsData = mNewsData;
        java.lang.String newsDataUpdateTime = null;
        boolean typeStrAd = false;
        java.lang.String newsDataType = null;

        // Runs for a data change or a full rebind. With null newsData, type stays null and
        // "ad".equals(null) is false, so the item takes the non-ad path with every text null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (newsData != null) {
                // read newsData.getTitle()
                newsDataTitle = newsData.getTitle();
                // read newsData.getUpdateTime()
                newsDataUpdateTime = newsData.getUpdateTime();
                // read newsData.getType()
                newsDataType = newsData.getType();
            }


            // read type == "ad"
            typeStrAd = "ad".equals(newsDataType);

            if((dirtyFlags & 0x3L) != 0) {
                // Chooses which optional getter to read: 0x20 for an ad's brand name, 0x10 for a
                // non-ad's author, so the other getter is never called.
                if(typeStrAd) {
                        dirtyFlags |= 0x8L | 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L;
                }
            }
        }
        // Example: type "ad" with a null brand sets 0x8 and 0x20; the brand is read as null, bit
        // 0x80 is set, and the author line gets the fixed label. Type "news" sets 0x4 and 0x10 and
        // reads only getAuthor.
        if ((dirtyFlags & 0x30L) != 0) {
            if((dirtyFlags & 0x20L) != 0) {
                if (newsData != null) {
                    // read newsData.getBrandName()
                    newsDataBrandName = newsData.getBrandName();
                }
                // read newsData.getBrandName() == null
                newsDataBrandNameNewsDataBrandNameEmptyLongNull = (newsDataBrandName) == (null);
                if((dirtyFlags & 0x20L) != 0) {
                    if(newsDataBrandNameNewsDataBrandNameEmptyLongNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // The null check is needed because the non-ad path is also taken when newsData itself
            // is null.
            if ((dirtyFlags & 0x10L) != 0 && newsData != null) {
                // read newsData.getAuthor()
                newsDataAuthor = newsData.getAuthor();
            }
        }

        // The brand fallback is computed only on the ad path. Otherwise newsDataBrandNameOrDefault
        // stays null and is not chosen below.
        if ((dirtyFlags & 0x20L) != 0) {

                // ads without a brand name show a fixed label instead
                newsDataBrandNameOrDefault = ((newsDataBrandNameNewsDataBrandNameEmptyLongNull) ? ("\u7cbe\u9009\u63a8\u8350") : (newsDataBrandName));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // One text view serves both cases: the brand or label for ads, the author otherwise.
            authorTextValue = typeStrAd ? newsDataBrandNameOrDefault : newsDataAuthor;

            // typeStrAd also drives the ad row: true for ads, and false for every other item,
            // including a null one.
            BindingAdapters.setVisible(this.adLayout, typeStrAd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, authorTextValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateTimeText, newsDataUpdateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, newsDataTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): newsData.type == "ad" is false
        flag 3 (0x8L): newsData.type == "ad" is true
        flag 4 (0x10L): newsData.type == "ad" is false, author is read
        flag 5 (0x20L): newsData.type == "ad" is true, brand name is read
        flag 6 (0x40L): newsData.brandName == null is false
        flag 7 (0x80L): newsData.brandName == null is true
    flag mapping end*/
}
