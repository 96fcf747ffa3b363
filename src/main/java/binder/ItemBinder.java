package binder;

import com.bytedance.sdk.dp.proguard.adapter.ViewHolder;

/**
 * One kind of row of a card list: which items it takes, the view it makes and how it fills it.
 */
public abstract class ItemBinder {
    /** The row's view, or the id of the layout to inflate for it. */
    public abstract Object createView();

    public abstract void bindView(ViewHolder holder, Object item, int position);

    public abstract boolean accepts(Object item, int position);
}
