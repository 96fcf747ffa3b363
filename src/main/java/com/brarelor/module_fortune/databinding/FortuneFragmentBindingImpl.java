/*
 * Connects three click targets in the fortune fragment to actions on FortuneViewModel. The
 * constructor maps the layout's views into an 18-slot array, hands them to the base class, creates
 * three OnClickListener instances with source ids, and calls invalidateAll. The next
 * executeBindings pass sees the full-invalidate bit and attaches those listeners. On a click,
 * onCallbackClick reads mViewModel at that moment and calls retry, share or refresh, and does
 * nothing when no model is set. Setters and executeBindings share mDirtyFlags, guarded by
 * synchronizing on the binding.
 */
package com.brarelor.module_fortune.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_fortune.R;

import binding.BR;

import callback.OnClickListener;

public class FortuneFragmentBindingImpl extends FortuneFragmentBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view resource ids to their slots in the bindings array. Slots 0 to 3 (the root,
        // tvSubmit, btnConfirm and rlSubmit) are not listed here; they are located through their
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 4);
        sViewsWithIds.put(R.id.coordinator, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.linear_edit, 7);
        sViewsWithIds.put(R.id.tv_edit_title, 8);
        sViewsWithIds.put(R.id.et_user_name, 9);
        sViewsWithIds.put(R.id.rg_sex, 10);
        sViewsWithIds.put(R.id.rb_man, 11);
        sViewsWithIds.put(R.id.rb_woman, 12);
        sViewsWithIds.put(R.id.tv_user_name, 13);
        sViewsWithIds.put(R.id.tv_user_date, 14);
        sViewsWithIds.put(R.id.img_edit, 15);
        // tb_layout_constellation's slot 16 becomes tabLayOutConstellation and
        // view_pager_fortune's slot 17 becomes vpConstellation. The slot numbers, not the id
        // names, decide which field a view lands in.
        sViewsWithIds.put(R.id.tb_layout_constellation, 16);
        sViewsWithIds.put(R.id.view_pager_fortune, 17);
    }
    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidate. The all-bits start value is
     * replaced by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback16;
    @Nullable
    public final android.view.View.OnClickListener mCallback15;
    @Nullable
    public final android.view.View.OnClickListener mCallback17;

    public FortuneFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is one more than the highest slot index used, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public FortuneFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RadioGroup) bindings[10]
            , (android.view.View) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[17]
            );
        // Clears the tags that were used to locate these views during mapping, now that the views
        // are captured in fields.
        this.btnConfirm.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlSubmit.setTag(null);
        this.tvSubmit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 3);
        // Id 1 maps to retry and this listener goes on tvSubmit. Id 2 on the next line maps to
        // share and goes on btnConfirm.
        mCallback16 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 2);
        // Sets bit 0x2 so the first binding pass attaches all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing any pending 0x1 bit; executeBindings takes no
            // action for 0x1.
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged. A value that is not a FortuneViewModel throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.brarelor.module_fortune.ui.FortuneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brarelor.module_fortune.ui.FortuneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone makes executeBindings do nothing. That is enough here because the
            // listeners read mViewModel when clicked, so a new model takes effect without
            // re-attaching them.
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
            // Reads and clears the flags under the same lock the setters use, so a bit set during
            // this pass is kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidate. For example, right after construction
        // mDirtyFlags is 0x2 and this branch runs. A later setViewModel alone leaves 0x1, and 0x1
        // & 0x2 is zero, so the branch is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnConfirm.setOnClickListener(mCallback17);
            this.rlSubmit.setOnClickListener(mCallback15);
            this.tvSubmit.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void onCallbackClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with: 1 means retry, 2 share and 3
        // refresh. Any other value does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.brarelor.module_fortune.ui.FortuneViewModel viewModel = mViewModel;

                // The local copy means the null check and the call use the same model, even if
                // setViewModel runs between them.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.retry();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.brarelor.module_fortune.ui.FortuneViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.share();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.brarelor.module_fortune.ui.FortuneViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.refresh();
                }
                break;
            }
        }
    }
}
