/*
 * Binds an almanac info item layout to an AlmanacViewModel so that taps on seventeen views reach
 * the model. The constructor maps the inflated hierarchy into a 43-slot array and passes typed
 * views to the superclass. It then creates one OnClickListener per clickable view, each with its
 * own numeric source id, and calls invalidateAll. executeBindings attaches those listeners only
 * when the "all invalidated" bit 0x2 is set. On a tap, onCallbackClick switches on the source id
 * and calls onInfoClick, onCalendarClick, onHourClick or onShenClick on whatever model is current,
 * doing nothing while the model is null.
 */
package com.brarelor.module_almanac.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import callback.OnClickListener;

import com.brarelor.lib_base.weight.AlmanacHourView;
import com.brarelor.module_almanac.R;
import com.brarelor.module_almanac.ui.AlmanacViewModel;

public class ItemAlmanacInfoBindingImpl extends ItemAlmanacInfoBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to their slot in the bindings array for views that are found by id
        // rather than by binding tag. Slots 18 to 42 are filled this way. Slots 0 to 17 hold the
        // root and the views that receive click listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_almanac_date, 18);
        sViewsWithIds.put(R.id.tv_date, 19);
        sViewsWithIds.put(R.id.tv_lunar_date, 20);
        sViewsWithIds.put(R.id.img_date_left, 21);
        sViewsWithIds.put(R.id.img_date_right, 22);
        sViewsWithIds.put(R.id.tv_lunar_date_detail, 23);
        sViewsWithIds.put(R.id.linear_yi, 24);
        sViewsWithIds.put(R.id.tv_yi, 25);
        sViewsWithIds.put(R.id.linear_ji, 26);
        sViewsWithIds.put(R.id.tv_ji, 27);
        sViewsWithIds.put(R.id.linear_read_more, 28);
        sViewsWithIds.put(R.id.linear_almanac_content, 29);
        sViewsWithIds.put(R.id.tv_cai_shen, 30);
        sViewsWithIds.put(R.id.tv_xi_shen, 31);
        sViewsWithIds.put(R.id.tv_fu_shen, 32);
        sViewsWithIds.put(R.id.tv_yang_gui, 33);
        sViewsWithIds.put(R.id.tv_wuxing, 34);
        sViewsWithIds.put(R.id.tv_zhishen, 35);
        sViewsWithIds.put(R.id.tv_pengZu, 36);
        sViewsWithIds.put(R.id.tv_chongsha, 37);
        sViewsWithIds.put(R.id.tv_xingxiu, 38);
        sViewsWithIds.put(R.id.tv_jishenyiqu, 39);
        sViewsWithIds.put(R.id.tv_taishen, 40);
        sViewsWithIds.put(R.id.tv_jianchu, 41);
        sViewsWithIds.put(R.id.tv_xiongshenyiji, 42);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mJianchuClick;
    @Nullable
    public final View.OnClickListener mChongshaClick;
    @Nullable
    public final View.OnClickListener mFushenClick;
    @Nullable
    public final View.OnClickListener mJdCalendarClick;
    @Nullable
    public final View.OnClickListener mXiongshenyijiClick;
    @Nullable
    public final View.OnClickListener mXingxiuClick;
    @Nullable
    public final View.OnClickListener mZhishenClick;
    @Nullable
    public final View.OnClickListener mXishenClick;
    @Nullable
    public final View.OnClickListener mWcLayoutAlmanacClick;
    @Nullable
    public final View.OnClickListener mIndexClick;
    @Nullable
    public final View.OnClickListener mJishenyiquClick;
    @Nullable
    public final View.OnClickListener mWuxingClick;
    @Nullable
    public final View.OnClickListener mCaiShenClick;
    @Nullable
    public final View.OnClickListener mTaishenClick;
    @Nullable
    public final View.OnClickListener mPengZuClick;
    @Nullable
    public final View.OnClickListener mYangGuiClick;
    @Nullable
    public final View.OnClickListener mAlmanacShClick;

    public ItemAlmanacInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the bindings array length, one entry for each slot from 0 to 42, so it must grow
        // if a higher slot is added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    public ItemAlmanacInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can simply
        // return false. The casts must stay in the superclass constructor's parameter order; slot
        // 3 is the AlmanacHourView, and each following slot feeds a LinearLayout or TextView
        // field.
        super(bindingComponent, root, 0
            , (AlmanacHourView) bindings[3]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[30]
            , (TextView) bindings[37]
            , (TextView) bindings[19]
            , (TextView) bindings[32]
            , (TextView) bindings[27]
            , (TextView) bindings[41]
            , (TextView) bindings[39]
            , (TextView) bindings[20]
            , (TextView) bindings[23]
            , (TextView) bindings[36]
            , (TextView) bindings[40]
            , (TextView) bindings[34]
            , (TextView) bindings[31]
            , (TextView) bindings[38]
            , (TextView) bindings[42]
            , (TextView) bindings[33]
            , (TextView) bindings[25]
            , (TextView) bindings[2]
            , (TextView) bindings[35]
            );
        // Clears the marker tags that mapBindings used to locate these views, so later code that
        // reads a view's tag does not see binding markers.
        this.almanacSh.setTag(null);
        this.linearIndex.setTag(null);
        this.linearCaiShen.setTag(null);
        this.linearChongsha.setTag(null);
        this.linearFushen.setTag(null);
        this.linearJianchu.setTag(null);
        this.linearJishenyiqu.setTag(null);
        this.linearPengZu.setTag(null);
        this.linearTaishen.setTag(null);
        this.linearWuxing.setTag(null);
        this.linearXishen.setTag(null);
        this.linearXingxiu.setTag(null);
        this.linearXiongshenyiji.setTag(null);
        this.linearYangGui.setTag(null);
        this.wcLayoutAlmanac.setTag(null);
        this.linearZhishen.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvJdCalendar.setTag(null);
        // Stores this binding on the root view so the binding can be looked up again from the
        // view.
        setRootTag(root);
        // listeners
        mJianchuClick = new OnClickListener(this, 15);
        mChongshaClick = new OnClickListener(this, 11);
        mFushenClick = new OnClickListener(this, 6);
        mJdCalendarClick = new OnClickListener(this, 2);
        mXiongshenyijiClick = new OnClickListener(this, 16);
        mXingxiuClick = new OnClickListener(this, 12);
        mZhishenClick = new OnClickListener(this, 9);
        mXishenClick = new OnClickListener(this, 5);
        mWcLayoutAlmanacClick = new OnClickListener(this, 1);
        mIndexClick = new OnClickListener(this, 17);
        mJishenyiquClick = new OnClickListener(this, 13);
        mWuxingClick = new OnClickListener(this, 8);
        mCaiShenClick = new OnClickListener(this, 4);
        mTaishenClick = new OnClickListener(this, 14);
        mPengZuClick = new OnClickListener(this, 10);
        mYangGuiClick = new OnClickListener(this, 7);
        mAlmanacShClick = new OnClickListener(this, 3);
        // Sets bit 0x2 so the first executeBindings attaches all seventeen listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, including the all-ones starting
                // value. Bit 0x2 alone is enough because executeBindings acts only on that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setModel and executeBindings use, because the
        // flags may change from another thread.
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
        // Only BR.model is accepted; for any other id this returns false so the caller knows the
        // variable was not applied here.
        if (BR.model == variableId) {
            setModel((AlmanacViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AlmanacViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Marks a model change with bit 0x1. executeBindings never reads this bit, because the
            // listeners fetch mModel at tap time, so a new model takes effect on the next tap
            // without re-attaching anything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
            // Takes a snapshot of the flags and clears them under the lock, so a change that
            // arrives while bindings run sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when every binding was invalidated. A model change alone
        // (0x1) leaves the existing listeners in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.almanacSh.setOnClickListener(mAlmanacShClick);
            this.linearIndex.setOnClickListener(mIndexClick);
            this.linearCaiShen.setOnClickListener(mCaiShenClick);
            this.linearChongsha.setOnClickListener(mChongshaClick);
            this.linearFushen.setOnClickListener(mFushenClick);
            this.linearJianchu.setOnClickListener(mJianchuClick);
            this.linearJishenyiqu.setOnClickListener(mJishenyiquClick);
            this.linearPengZu.setOnClickListener(mPengZuClick);
            this.linearTaishen.setOnClickListener(mTaishenClick);
            this.linearWuxing.setOnClickListener(mWuxingClick);
            this.linearXishen.setOnClickListener(mXishenClick);
            this.linearXingxiu.setOnClickListener(mXingxiuClick);
            this.linearXiongshenyiji.setOnClickListener(mXiongshenyijiClick);
            this.linearYangGui.setOnClickListener(mYangGuiClick);
            this.wcLayoutAlmanac.setOnClickListener(mWcLayoutAlmanacClick);
            this.linearZhishen.setOnClickListener(mZhishenClick);
            this.tvJdCalendar.setOnClickListener(mJdCalendarClick);
        }
    }
    // callback impls
    // sourceId is the id each ClickListener was created with
    @Override
    public final void onCallbackClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AlmanacViewModel model = mModel;

        // Source ids 4 to 7 call onShenClick with 0 to 3, for cai shen, xi shen, fu shen and yang
        // gui. Ids 1 and 8 to 17 call onInfoClick. Tracing a tap on linearPengZu: its listener has
        // id 10, so model.onInfoClick(7) runs.
        switch(sourceId) {
            // Source id 1 comes from wcLayoutAlmanac; it shares info index 0 with source id 17
            // from linearIndex.
            case 1: {
                // A tap before setModel, or after the model is set to null, is ignored.
                if (model != null) {
                    model.onInfoClick(0);
                }
                break;
            }
            // Source id 2 is the tvJdCalendar text, and source id 3 is the almanacSh hour view.
            case 2: {
                if (model != null) {
                    model.onCalendarClick();
                }
                break;
            }
            case 3: {
                if (model != null) {
                    model.onHourClick();
                }
                break;
            }
            case 4: {
                if (model != null) {
                    model.onShenClick(0);
                }
                break;
            }
            case 5: {
                if (model != null) {
                    model.onShenClick(1);
                }
                break;
            }
            case 6: {
                if (model != null) {
                    model.onShenClick(2);
                }
                break;
            }
            case 7: {
                if (model != null) {
                    model.onShenClick(3);
                }
                break;
            }
            case 8: {
                if (model != null) {
                    model.onInfoClick(3);
                }
                break;
            }
            case 9: {
                if (model != null) {
                    model.onInfoClick(2);
                }
                break;
            }
            case 10: {
                if (model != null) {
                    model.onInfoClick(7);
                }
                break;
            }
            case 11: {
                if (model != null) {
                    model.onInfoClick(1);
                }
                break;
            }
            case 12: {
                if (model != null) {
                    model.onInfoClick(9);
                }
                break;
            }
            case 13: {
                if (model != null) {
                    model.onInfoClick(4);
                }
                break;
            }
            case 14: {
                if (model != null) {
                    model.onInfoClick(6);
                }
                break;
            }
            case 15: {
                if (model != null) {
                    model.onInfoClick(8);
                }
                break;
            }
            case 16: {
                if (model != null) {
                    model.onInfoClick(5);
                }
                break;
            }
            // Source id 17 comes from linearIndex and gives the same onInfoClick(0) call as source
            // id 1.
            case 17: {
                if (model != null) {
                    model.onInfoClick(0);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): all bindings invalidated
    flag mapping end*/
}
