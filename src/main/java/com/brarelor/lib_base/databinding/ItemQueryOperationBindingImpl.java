/*
 * Implements the query-operation item binding by recording which variables changed in a bit mask
 * and applying them to the views in executeBindings. Setters store the value, set a dirty bit and
 * request a rebind. executeBindings snapshots and clears the mask under a lock, then loads the
 * image and title from the FuncBean and installs the click callback. Clicks reach onCallbackClick,
 * which forwards the current FuncBean to the current listener.
 */
package com.brarelor.lib_base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelor.lib_base.data.FuncBean;

import app.common.BindingAdapters;
import app.common.IndexSelectListener;
import binding.BR;
import callback.OnClickListener;

public class ItemQueryOperationBindingImpl extends ItemQueryOperationBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final RelativeLayout mboundView0;

    @Nullable
    public final View.OnClickListener mCallback3;

    /**
     * Bits: 0x1 means the listener changed, 0x2 the func changed, and 0x4 a full rebind was
     * requested; starting at -1 marks everything dirty until the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ItemQueryOperationBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings collects three views: index 0 is the root RelativeLayout, 1 the icon and 2
        // the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemQueryOperationBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 makes every branch of executeBindings run, including the one
                // that installs the click callback.
                mDirtyFlags = 4L;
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
        if (BR.listener == variableId) {
            setListener((IndexSelectListener<FuncBean>) variable);
        }
        else if (BR.func == variableId) {
            setFunc((FuncBean) variable);
        }
        else {
            variableSet = false;
        }
            // Returning false for an unknown id tells the caller this layout has no such variable.
            return variableSet;
    }

    @Override
    public void setListener(@Nullable IndexSelectListener<FuncBean> Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setFunc(@Nullable FuncBean Func) {
        this.mFunc = Func;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.func);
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
        java.lang.String mFuncImgUrl = null;
        com.brarelor.lib_base.data.FuncBean mFunc = this.mFunc;
        java.lang.String mFuncTitle = null;

        // Mask 0x6 covers a func change or a full rebind; a listener-only change (0x1) skips view
        // updates because the click path reads mListener directly. Example: after setFunc, 0x2 &
        // 0x6 = 0x2, so image and title are rebound, but 0x2 & 0x4 = 0, so the click listener is
        // not set again.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null FuncBean both values stay null, so the image loader and the title
                // both receive null.
                if (mFunc != null) {
                    // read mFunc.imgUrl
                    mFuncImgUrl = mFunc.getImgUrl();
                    // read mFunc.title
                    mFuncTitle = mFunc.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.loadImage(this.icon, mFuncImgUrl, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, mFuncTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId , android.view.View callbackArg_0) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // func
        com.brarelor.lib_base.data.FuncBean func = mFunc;
        // listener
        app.common.IndexSelectListener<com.brarelor.lib_base.data.FuncBean> listener = mListener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onSelect(func);
        }
    }

}
