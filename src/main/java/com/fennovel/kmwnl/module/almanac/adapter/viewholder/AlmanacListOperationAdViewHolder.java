/*
 * Hosts a vertical RecyclerView backed by an OperationListAdapter created in the constructor;
 * bind() is empty, so this holder itself never gives that adapter any data.
 */
package com.fennovel.kmwnl.module.almanac.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;
import com.fennovel.kmwnl.module.almanac.adapter.OperationListAdapter;
import com.brarelor.xhwnl.R;

public class AlmanacListOperationAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {

    public RecyclerView operationList;
    public OperationListAdapter adapter;

    public AlmanacListOperationAdViewHolder(@NonNull View itemView) {
        super(itemView);

        operationList = itemView.findViewById(R.id.recycler_list_operation);
        // Focus is turned off so the nested list does not take focus inside the enclosing list.
        operationList.setFocusable(false);
        operationList.setFocusableInTouchMode(false);

        operationList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

        adapter = new OperationListAdapter();
        operationList.setAdapter(adapter);
    }

    @Override
    public void bind(AlmanacTabAdapter.AlmanacTabData data, int position) {

    }
}
