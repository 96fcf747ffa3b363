/*
 * Hosts one ViewWrapper view inside a frame and toggles its visibility and the frame's padding
 * from LiveData the wrapper exposes. The first bind, seen as an empty frame, creates the wrapper
 * and observes only its loading value; later binds rewrap the frame's existing child and observe
 * both loading and empty values, each only if nothing observes it yet. Loading true hides the view
 * and removes padding, false shows it with 16dp above and below; empty true hides it and removes
 * padding. Both paths call dismiss on the wrapper.
 */
package app.livecard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;

import app.storage.AppContext;

import app.livecard2.PlaceholderItem;
import app.livecard2.ViewWrapper;

import multitype.BaseItemHolder;

import app.support.DisplayUtils;
import app.support.Logger2;

public class LiveCardFollowView extends BaseItemHolder<PlaceholderItem> {
    public LiveCardFollowView(PlaceholderItem data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_live_follow_list;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        final FrameLayout frame = (FrameLayout) holder.getView(
                R.id.ttdp_live_follow_list_frame);
        // An empty frame means this view has never been bound, so the wrapper is built once and
        // its view stays in the frame for later binds.
        if (frame.getChildCount() == 0) {
            final ViewWrapper wrapper = ViewWrapper.create(AppContext.getContext(), "live_channel", -460552, -45517, DisplayUtils.dpToPx(13.0F));
            LiveData<Boolean> isEmpty = wrapper.observeLoading();

            if (isEmpty != null) {
                // The observer is registered forever, so it keeps reacting to loading changes
                // after this bind returns and across later binds of the same frame.
                isEmpty.observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isEmpty) {
                        // A null value is logged and otherwise ignored, leaving visibility and
                        // padding as they were.
                        if (isEmpty == null) {
                            Logger2.log( "LiveCardFollowItemView onChanged: isEmpty value = null");
                            return;
                        }
                        if (isEmpty) {
                            if (wrapper.getView() != null) {
                                wrapper.getView().setVisibility(View.GONE);
                                frame.setPadding(0, 0, 0, 0);
                            }
                        } else {
                            if (wrapper.getView() != null) {
                                wrapper.getView().setVisibility(View.VISIBLE);
                                frame.setPadding(0, DisplayUtils.dpToPx(16.0F), 0, DisplayUtils.dpToPx(16.0F));
                            }
                        }
                    }
                });
            }
            wrapper.dismiss();
            // The view is added only when the wrapper produced one; otherwise the frame stays
            // empty and the next bind takes the creation path again.
            if (wrapper.getView() != null) {
                frame.addView(wrapper.getView());
            }
        } else {
            final ViewWrapper wrapper = ViewWrapper.wrap(frame.getChildAt(0));
            LiveData<Boolean> isAppearObserver = wrapper.observeLoading();
            // The first bind's observers stay on the same view, so a rebind adds none.
            if (isAppearObserver != null && !isAppearObserver.hasObservers()) {
                isAppearObserver.observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isAppear) {
                        if (isAppear == null) {
                            return;
                        }
                        if (isAppear) {
                            wrapper.getView().setVisibility(View.GONE);
                            frame.setPadding(0, 0, 0, 0);
                        } else {
                            wrapper.getView().setVisibility(View.VISIBLE);
                            frame.setPadding(0, DisplayUtils.dpToPx(16.0F), 0, DisplayUtils.dpToPx(16.0F));
                        }
                    }
                });
            }
            // False is ignored here, so once emptiness has hidden the view only a later loading
            // value of false shows it again.
            LiveData<Boolean> isEmpty = wrapper.observeEmpty();
            if (isEmpty != null && !isEmpty.hasObservers()) {
                isEmpty.observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean empty) {
                        if (empty == null) {
                            return;
                        }
                        if (empty) {
                            if (wrapper.getView() != null) {
                                wrapper.getView().setVisibility(View.GONE);
                            }
                            frame.setPadding(0, 0, 0, 0);
                        }
                    }
                });
            }
            wrapper.dismiss();
        }
    }
}
