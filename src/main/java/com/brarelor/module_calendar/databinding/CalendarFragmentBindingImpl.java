/*
 * Binds the calendar screen layout. The constructor resolves fifteen view slots from the inflated
 * root, hands them to the CalendarFragmentBinding base, and schedules a first binding pass.
 * Pending work is kept in dirtyFlags, a bit set guarded by the object's monitor: setViewModel sets
 * 0x1, invalidateAll sets 0x2, and executeBindings takes and clears the whole set. executeBindings
 * acts only on 0x2, which installs the click listener on tvDate. A tap on tvDate reaches
 * onItemClick, which opens the view model's calendar dialog if a view model is set.
 */
package com.brarelor.module_calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_calendar.R;
import com.brarelor.module_calendar.ui.CalendarViewModel;
import com.brarelor.module_calendar.weight.nestrecyclerview.NoTouchRecyclerView;

import binding.BR;
import app.clicklistener.ItemClickListener;

public class CalendarFragmentBindingImpl extends CalendarFragmentBinding implements ItemClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.group_back, 10);//返回
        sViewsWithIds.put(R.id.img_float, 14);
        sViewsWithIds.put(R.id.img_float_close, 13);

        sViewsWithIds.put(R.id.iv_ad_left, 4);//广告
        sViewsWithIds.put(R.id.iv_ad_right, 6);//广告
        sViewsWithIds.put(R.id.iv_back, 8);//返回
        sViewsWithIds.put(R.id.iv_title_down, 7);
        sViewsWithIds.put(R.id.iv_today, 5);

        sViewsWithIds.put(R.id.rel_right_float, 12);
        sViewsWithIds.put(R.id.recycler_view, 11);

        sViewsWithIds.put(R.id.status_bar_view, 2);//状态栏
        sViewsWithIds.put(R.id.tv_back, 9);//返回
        sViewsWithIds.put(R.id.view_top, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener clickListener;

    public CalendarFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count, one more than the highest index used above (14).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public CalendarFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 10 is
        // cast to Group for the back group, and slot 1, which has no ID entry, becomes tvDate. The
        // 0 means no observable fields are tracked, and onFieldChange always returns false.
        super(bindingComponent, root, 0, (Group) bindings[10], (ImageView) bindings[14], (ImageView) bindings[13], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[5], (NoTouchRecyclerView) bindings[11], (RelativeLayout) bindings[12], (View) bindings[2], (TextView) bindings[9], (TextView) bindings[1], (View) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the root and tvDate.
        this.rootLayout.setTag(null);
        this.tvDate.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // Runs after clickListener is assigned, because the pass it schedules installs that
        // listener on tvDate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only 0x2 and replaces any pending bits; 0x2 is the one bit executeBindings
            // acts on.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted, and any other ID returns false so the caller
        // knows it was not applied. A value of the wrong type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.brarelor.module_calendar.ui.CalendarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.brarelor.module_calendar.ui.CalendarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets the view-model bit. executeBindings does not test 0x1, so clicks pick up the
            // new model through mViewModel at tap time.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and resets the flags under the lock, so a setter that runs during the pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After construction the flags are 0x2, so the first pass attaches clickListener. A later
        // setViewModel alone gives 0x1, and this branch is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvDate.setOnClickListener(clickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int id, android.view.View callbackArg_0) {
        // Reads the field once into a local, so the null check and the call use the same instance
        // even if setViewModel runs in between.
        CalendarViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.showCalendarDialog();
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
