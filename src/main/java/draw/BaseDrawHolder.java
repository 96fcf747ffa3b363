package draw;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.core.view.BaseHolderAdapter;

import ad.AdModel;

/**
 * One page of the draw pager. The adapter binds it (views first, then data) and tells it when it
 * becomes the current page, when it is left, when the host pauses or resumes and when it is recycled.
 */
public abstract class BaseDrawHolder<T> extends BaseHolderAdapter.Holder {

    /** Looks up the page's views. */
    public void bindItem(T item, int position, @NonNull View itemView) {
    }

    /** Fills the views with the item. */
    public void onItemSelected(boolean flag, T item, int position, @NonNull View itemView) {
    }

    @SuppressWarnings("unchecked")
    public final void bind(Object item, int position, boolean flag) {
        this.position = position;
        bindItem((T) item, position, itemView);
        onItemSelected(flag, (T) item, position, itemView);
    }

    /** The page became the current one. */
    public void onVisible() {
    }

    /** The page stopped being the current one. */
    public void onDetach() {
    }

    /** The host paused while this page was current. */
    public void onHide() {
    }

    /** The host resumed while this page was current. */
    public void onResume() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onRecycle() {
    }

    @Override
    public void recycle() {
        onRecycle();
    }

    /** Shows the ad's dislike dialog; pages without an ad do nothing. */
    public void showAdDialog(Activity activity, AdModel.AdDialogCallback callback) {
    }
}
