/*
 * Implements the constellation item. It copies the name and time of a ConstellationData into two
 * text views and turns a tap on the whole row into a call to the view model. Setting data or
 * viewModel marks a dirty bit and requests a rebind. executeBindings then reads the data once and
 * writes both texts, and attaches the click listener only on a full rebind. The click path reads
 * mViewModel and mData when the tap happens, so changing the view model alone needs no view
 * update.
 */
package com.brarelor.module_calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_calendar.R;

import binding.BR;

import app.clicklistener.ItemClickListener;

public class ItemConstellationBindingImpl extends ItemConstellationBinding implements ItemClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon needs an id mapping. Slots 0 to 2 hold the root and the two text views,
        // which carry binding expressions and are located by mapBindings without an entry here.
        sViewsWithIds.put(R.id.img_icon, 3);
    }
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public ItemConstellationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 4 slots: root at 0, name at 1, time at 2 and icon at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemConstellationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags of the bound views after mapping so they no longer carry binding
        // markers.
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // mCallback1 is created just above, before invalidateAll, so the listener exists when the
        // first pass attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. Because it falls inside both the 0x6 and 0x4 masks,
                // the first pass writes the texts and also sets the click listener.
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
        // Accepts BR.viewModel and BR.data. Any other id returns false, and a value of the wrong
        // type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.brarelor.module_calendar.weight.ConstellationDialogViewModel) variable);
        }
        else if (BR.data == variableId) {
            setData((com.brarelor.lib_base.data.ConstellationData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.brarelor.lib_base.data.ConstellationData Data) {
        // Sets bit 0x2 under the lock, so a pass that is copying the flags either sees it or
        // leaves it for the next pass. notifyPropertyChanged tells listeners on this binding that
        // data changed.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.brarelor.module_calendar.weight.ConstellationDialogViewModel ViewModel) {
        // Sets bit 0x1. No executeBindings branch tests that bit alone, so the views stay as they
        // are and only the click path sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Copies and clears under the lock. Bits set by a setter after this point stay in
            // mDirtyFlags and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataGetTime = null;
        com.brarelor.lib_base.data.ConstellationData data = mData;
        java.lang.String dataGetName = null;

        // 0x6 covers a data change (0x2) or a full rebind (0x4). With null data both strings stay
        // null, and null is what the text views receive.
        if ((dirtyFlags & 0x6L) != 0) {



                if (data != null) {
                    // read data.getName()
                    dataGetName = data.getName();
                    // read data.getTime()
                    dataGetTime = data.getTime();
                }
        }
        // Only a full rebind attaches the listener. Data changes need no reattachment because the
        // callback reads the data at tap time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dataGetTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, dataGetName);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // data != null
        boolean dataJavaLangObjectNull = false;
        // viewModel
        com.brarelor.module_calendar.weight.ConstellationDialogViewModel viewModel = mViewModel;
        // data
        com.brarelor.lib_base.data.ConstellationData data = mData;



        // The tap does nothing unless both a view model and data are set. For example, with data
        // present but no view model yet, sendConstellation is not called. sourceId is not checked,
        // since this class creates only callback 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                viewModel.sendConstellation(data.getName());
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
