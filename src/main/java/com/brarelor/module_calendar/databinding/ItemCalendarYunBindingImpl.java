/*
 * Binds the calendar card layout. The constructor collects 26 views from the inflated hierarchy by
 * position, hands 25 of them to the ItemCalendarYunBinding base class and keeps the root
 * ConstraintLayout itself. A CalendarUiData value can be set through setVariable or setData, but
 * no binding step reads it. executeBindings only clears the dirty flags, so this class writes
 * nothing into the views it exposes.
 */
package com.brarelor.module_calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_calendar.R;

import binding.BR;

public class ItemCalendarYunBindingImpl extends ItemCalendarYunBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slot 0 is
        // kept for the root, so the indices run from 1 to 25 and the array size passed below is
        // 26.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLayout_today, 1);
        sViewsWithIds.put(R.id.tvLayout_more, 2);
        sViewsWithIds.put(R.id.pbLayout_number, 3);
        sViewsWithIds.put(R.id.tvLayout_all_number, 4);
        sViewsWithIds.put(R.id.ivLayout_all_logo, 5);
        sViewsWithIds.put(R.id.tvLayout_money, 6);
        sViewsWithIds.put(R.id.tvLayout_all_number_text, 7);
        sViewsWithIds.put(R.id.tvLayout_money_text, 8);
        sViewsWithIds.put(R.id.tvLayout_money_number, 9);
        sViewsWithIds.put(R.id.ivLayout_money_logo, 10);
        sViewsWithIds.put(R.id.tvLayout_health, 11);
        sViewsWithIds.put(R.id.tvLayout_health_text, 12);
        sViewsWithIds.put(R.id.tvLayout_health_number, 13);
        sViewsWithIds.put(R.id.ivLayout_health_logo, 14);
        sViewsWithIds.put(R.id.tvLayout_work, 15);
        sViewsWithIds.put(R.id.tvLayout_work_text, 16);
        sViewsWithIds.put(R.id.tvLayout_work_number, 17);
        sViewsWithIds.put(R.id.ivLayout_work_logo, 18);
        sViewsWithIds.put(R.id.tvLayout_love, 19);
        sViewsWithIds.put(R.id.tvLayout_love_text, 20);
        sViewsWithIds.put(R.id.tvLayout_love_number, 21);
        sViewsWithIds.put(R.id.ivLayout_love_logo, 22);
        sViewsWithIds.put(R.id.lyConstellation_ad, 23);
        sViewsWithIds.put(R.id.ivAd_logo, 24);
        sViewsWithIds.put(R.id.tvAd_text, 25);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Entry point used at inflation: mapBindings walks root and returns an Object array of 26
     * entries, indexed as in sViewsWithIds, which the three-argument constructor then unpacks.
     */
    public ItemCalendarYunBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public ItemCalendarYunBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, then the views in the order the base constructor
        // declares them, which is not slot order. For example, the ad image sits in slot 24 but is
        // passed first. Swapping two entries of the same type would still compile but would bind
        // the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (com.brarelor.lib_base.weight.MyProgressBar) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so it no longer carries a binding marker, and setRootTag then
        // links root to this binding. invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit from the flag map. It replaces whatever bits were set
                // before, including the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed. The check runs under the same lock the
            // writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted. Any other id returns false so the caller can tell the variable
        // does not belong to this layout, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.data == variableId) {
            setData((com.brarelor.module_calendar.data.CalendarUiData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.brarelor.module_calendar.data.CalendarUiData Data) {
        // Only stores the value. No dirty bit is set and requestRebind is not called, which
        // matches executeBindings, since it reads nothing.
        this.mData = Data;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed above is 0), so there is never a
        // field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // This layout has no binding expressions, so a pass only resets the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
