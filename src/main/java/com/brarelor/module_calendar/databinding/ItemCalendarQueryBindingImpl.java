/*
 * Data binding implementation for the calendar query item: the constructor maps the view tree into
 * a 10-slot array and passes the typed views to the superclass. It binds no expressions.
 * setViewModel keeps nothing and executeBindings only clears the dirty flags, so the data binding
 * cycle runs without changing any view. Its only effect is that hasPendingBindings returns true
 * from construction until the first executeBindings.
 */
package com.brarelor.module_calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_calendar.R;
import com.brarelor.module_calendar.ui.CalendarViewModel;

import binding.BR;

public class ItemCalendarQueryBindingImpl extends ItemCalendarQueryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // View ids map to slots 1 to 9; slot 0 is the root and is read separately as rootFrame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.tvLayout_today, 2);
        sViewsWithIds.put(R.id.rvLayout_list, 3);
        sViewsWithIds.put(R.id.lyLayout_jiemeng, 4);
        sViewsWithIds.put(R.id.lyLayout_lingqian, 5);
        sViewsWithIds.put(R.id.ivLayout_ad, 6);
        sViewsWithIds.put(R.id.tvLayout_ad, 7);
        sViewsWithIds.put(R.id.lyLayout_jiri, 8);
        sViewsWithIds.put(R.id.lyLayout_more, 9);
    }
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    public ItemCalendarQueryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, covering slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ItemCalendarQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order and casts must match the superclass constructor; for example, slot 6
        // (ivLayout_ad) is the ImageView passed first.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root frame.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag value this class sets; it makes hasPendingBindings true
                // until executeBindings resets it.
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
        if (BR.viewModel == variableId) {
            // setVariable reports true for the viewModel id whatever value is passed, but
            // setViewModel stores nothing.
            setViewModel((CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CalendarViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flags without reading them first, because no flag here leads to any view
            // change.
            mDirtyFlags = 0;
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
