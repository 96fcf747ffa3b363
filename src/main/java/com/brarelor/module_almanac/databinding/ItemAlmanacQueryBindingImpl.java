/*
 * Concrete binding for the query item layout. The root FrameLayout goes in slot 0, and nine views
 * found by id go in slots 1 to 9; all of them are passed to the base class. The layout has no
 * binding expressions or listeners. As a result, executeBindings only clears the dirty flags, and
 * setModel just stores the model without requesting a rebind or sending a notification.
 */
package com.brarelor.module_almanac.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelor.module_almanac.R;
import com.brarelor.module_almanac.ui.AlmanacViewModel;

import binding.BR;

public class ItemAlmanacQueryBindingImpl extends ItemAlmanacQueryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each of the nine ids gets a fixed slot from 1 to 9; slot 0 is left for the root view.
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
    public final FrameLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ItemAlmanacQueryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the bindings array length, covering the root in slot 0 and slots 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ItemAlmanacQueryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match the base constructor's parameters. Slot 2 (tvLayout_today) is
        // passed as tvLayoutToday, which the base does not store.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[9]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
        );
        // The root is expected to be a FrameLayout; any other root type fails this cast.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a non-zero flag so hasPendingBindings reports true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((AlmanacViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable AlmanacViewModel Model) {
        // No dirty bit, notification or rebind request follows. getModel returns the new value at
        // once, but nothing on screen reads it.
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on any state, so the only work is clearing the flags, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
