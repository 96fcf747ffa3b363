/*
 * Declares how an adapter creates and binds RecyclerView view holders, and how it reports its item
 * count and an id for each position.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 创建并绑定{@link RecyclerView.ViewHolder}的适配接口
 */
public interface ViewHolderAdapter<VH extends RecyclerView.ViewHolder> {

    VH createViewHolder(final ViewGroup parent);

    void bindViewHolder(VH holder, int position);

    long getItemId2(int position);

    int getCount();
}
