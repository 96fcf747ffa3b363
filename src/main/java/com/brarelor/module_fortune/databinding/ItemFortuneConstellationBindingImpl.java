/*
 * Binds one constellation list row. The row's two text views show the bound ConstellationData's
 * name and time, and a click on the row passes that name to the bound dialog view model's select
 * method. Each setter records its variable as a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates only the
 * views that depend on them. The click handler reads the current fields at the moment of the
 * click.
 */
package com.brarelor.module_fortune.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelor.lib_base.data.ConstellationData;
import com.brarelor.module_fortune.R;
import com.brarelor.module_fortune.ui.constellation.ConstellationFortuneDialogViewModel;

import binding.BR;
import callback.OnClickListener;

public class ItemFortuneConstellationBindingImpl extends ItemFortuneConstellationBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Views with no binding expression are located by id. img_icon fills slot 3 of the
        // bindings array, after the root and the two text views in slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 3);
    }

    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor's
     * invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    @Nullable
    public final View.OnClickListener mCallback;

    public ItemFortuneConstellationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the array mapBindings fills, with one slot each for the root, the two
        // text views and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemFortuneConstellationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // The layout tags were only needed by mapBindings to find these views, so they are cleared
        // here.
        this.root.setTag(null);
        this.tvName.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // Built with this binding and source id 1, and attached to the root during the first
        // executeBindings.
        mCallback = new OnClickListener(this, 1);
        // Marks the whole binding dirty, so the first executeBindings attaches the click listener
        // and sets both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, because 0x4 alone covers everything: it falls in the 0x6
            // text mask and also triggers the listener step.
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
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // the value was not applied.
        if (BR.dialogViewModel == variableId) {
            setDialogViewModel((ConstellationFortuneDialogViewModel) variable);
        }
        else if (BR.constellationData == variableId) {
            setConstellationData((ConstellationData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogViewModel(@Nullable ConstellationFortuneDialogViewModel DialogViewModel) {
        // Bit 0x1 matches neither mask in executeBindings, so changing only the view model updates
        // no view. Clicks read mDialogViewModel when they happen instead.
        this.mDialogViewModel = DialogViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialogViewModel);
        super.requestRebind();
    }
    @Override
    public void setConstellationData(@Nullable ConstellationData ConstellationData) {
        // Bit 0x2 falls in the 0x6 mask, so the next executeBindings rewrites both texts.
        this.mConstellationData = ConstellationData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.constellationData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during the
            // bind sets its bit in a fresh set and gets a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String constellationDataName = null;
        com.brarelor.lib_base.data.ConstellationData constellationData = this.mConstellationData;
        java.lang.String constellationDataTime = null;

        // Example: after only setDialogViewModel the flags are 0x1, and 0x1 & 0x6 is 0, so the
        // texts stay as they are. If the data is null, both strings stay null and null is passed
        // to both text views.
        if ((dirtyFlags & 0x6L) != 0) {



                if (constellationData != null) {
                    // read constellationData.name
                    constellationDataName = constellationData.getName();
                    // read constellationData.time
                    constellationDataTime = constellationData.getTime();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener object never changes, so it is attached only on a full invalidate.
            this.root.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, constellationDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, constellationDataTime);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.brarelor.module_fortune.ui.constellation.ConstellationFortuneDialogViewModel dialogViewModel = this.mDialogViewModel;
        // The data is read at click time, so a click that arrives after setConstellationData
        // selects the new name even if no rebind has run yet.
        com.brarelor.lib_base.data.ConstellationData constellationData = this.mConstellationData;
        // dialogViewModel != null
        boolean hasViewModel = false;
        // constellationData != null
        boolean hasData = false;
        java.lang.String constellationName = null;



        hasViewModel = (dialogViewModel) != (null);
        hasData = (constellationData) != (null);
        // If either the view model or the data is null, the click does nothing.
        if (hasViewModel) {


            if (hasData) {

                constellationName = constellationData.getName();

                dialogViewModel.select(constellationName);
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): dialogViewModel
        flag 1 (0x2L): constellationData
        flag 2 (0x4L): null
    flag mapping end*/
}
