/*
 * Concrete binding that writes a SolarTermsData's name and date into two text views. setSolarTerms
 * stores the object, sets dirty bit 0x1 and requests a rebind. executeBindings later copies and
 * clears the dirty bits under the lock, reads the two getters and calls setText on both views.
 * invalidateAll sets bit 0x2, so the first pass runs even before any data is set. When the data is
 * null, both texts are set to null.
 */
package com.brarelor.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brarelor.module_mine.data.SolarTermsData;

import binding.BR;

public class ItemSolarTermsBindingImpl extends ItemSolarTermsBinding  {

    /**
     * Both static tables are null: this layout has no included layouts and no id-only views to
     * map.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds =  null;
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemSolarTermsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 3 views. Index 0 is the root ConstraintLayout, index 1 becomes
        // nameText and index 2 becomes dateText, by the order of arguments in the super call
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemSolarTermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. This is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Queues the first binding pass. It replaces the all-ones starting value of mDirtyFlags
        // with the 0x2 flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so any earlier flags are replaced by 0x2.
                // executeBindings tests the mask 0x3, so this flag alone is enough to refresh both
                // texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that the setters use, so a flag written by another thread
            // is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.solarTerms is accepted. Any other id returns false, and a value of the wrong
        // type throws ClassCastException at the cast.
        if (BR.solarTerms == variableId) {
            setSolarTerms((SolarTermsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSolarTerms(@Nullable SolarTermsData SolarTerms) {
        this.mSolarTerms = SolarTerms;
        synchronized(this) {
            // ORs rather than assigns, so a pending 0x2 from invalidateAll is kept alongside 0x1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.solarTerms);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields are registered, so this always reports that nothing changed.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs during the
            // update marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String solarTermsName = null;
        String solarTermsDate = null;
        SolarTermsData solarTerms = mSolarTerms;

        // For example, after setSolarTerms alone the flags are 0x1, and 0x1 & 0x3 is 1, which is
        // nonzero, so the getters are read. If the flags are 0, the block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no data set, both strings stay null, and the text views receive null below.
                if (solarTerms != null) {
                    // read solarTerms.name
                    solarTermsName = solarTerms.getName();
                    // read solarTerms.date
                    solarTermsDate = solarTerms.getDate();
                }
        }
        // Uses the same mask as the read step, so the texts are updated only when the strings
        // above were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, solarTermsDate);
            TextViewBindingAdapter.setText(this.nameText, solarTermsName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): solarTerms
        flag 1 (0x2L): null
    flag mapping end*/
}
