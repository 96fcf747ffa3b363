package multitype;

import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;

/**
 * One list entry's view logic: its layout, how it binds the entry's data and how it answers a tap.
 */
public abstract class BaseItemHolder<T> {
    protected T data;

    public BaseItemHolder(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public abstract int getLayoutId();

    public abstract void bindView(ItemViewHolder holder);

    public void onItemClick(ItemViewHolder holder, int position) {
    }

    public void onViewRecycled(ItemViewHolder holder) {
    }
}
