/*
 * Shows a FuncBean's image in a card and forwards card clicks, together with the bean, to
 * ConstellationPageViewModel. Setters set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, reloads the image on a bean change or full
 * invalidate, and sets the card's click listener only on a full invalidate. The click handler
 * reads both variables at click time.
 */
package com.brarelor.module_fortune.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.common.BindingAdapters;

import binding.BR;

import callback.OnClickListener;

public class ItemAlmanacTipsBindingImpl extends ItemAlmanacTipsBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are located by id. The root card at slot 0 and imgTip at slot 1 are both found
        // by their binding tags, hence the 2 slots used below.
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 is the page view model, 0x2 the bean and 0x4 a full invalidate. The constructor's
     * invalidateAll replaces this all-ones start value with 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback11;

    public ItemAlmanacTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemAlmanacTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imgTip.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        // Sets 0x4 so the first pass both loads the image and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // BR.viewModel maps to the page view model and BR.funcBean to the bean. Unknown ids return
        // false.
        if (BR.viewModel == variableId) {
            setPageViewModel((com.brarelor.module_fortune.ui.page.ConstellationPageViewModel) variable);
        }
        else if (BR.funcBean == variableId) {
            setFuncBean((com.brarelor.lib_base.data.FuncBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPageViewModel(@Nullable com.brarelor.module_fortune.ui.page.ConstellationPageViewModel PageViewModel) {
        this.mPageViewModel = PageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setFuncBean(@Nullable com.brarelor.lib_base.data.FuncBean FuncBean) {
        this.mFuncBean = FuncBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.funcBean);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String funcBeanImgUrl = null;
        com.brarelor.lib_base.data.FuncBean funcBean = mFuncBean;

        // Example: setFuncBean gives 0x2, which matches 0x6, so the URL is re-read.
        // setPageViewModel alone gives 0x1, which matches neither mask, so the pass changes
        // nothing.
        if ((dirtyFlags & 0x6L) != 0) {
            if (funcBean != null) {
                // read funcBean.imgUrl
                funcBeanImgUrl = funcBean.getImgUrl();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null bean sends a null URL to loadImage.
            BindingAdapters.loadImage(this.imgTip, funcBeanImgUrl, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void onCallbackClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // pageViewModel
        com.brarelor.module_fortune.ui.page.ConstellationPageViewModel pageViewModel = mPageViewModel;
        // pageViewModel != null
        boolean pageViewModelJavaLangObjectNull = false;
        // funcBean
        com.brarelor.lib_base.data.FuncBean funcBean = mFuncBean;

        pageViewModelJavaLangObjectNull = (pageViewModel) != (null);
        if (pageViewModelJavaLangObjectNull) {
            // sourceId is ignored because the card holds the only listener. A null bean is passed
            // as it is, and no call happens without a page view model.
            pageViewModel.recordFuncClick(funcBean);
        }
    }
}
