package com.garvidor.share;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvidor.share.adapter.ShareAdapter;

import db.LayoutIds;
import db.ViewIds;

public final class ShareDialog extends AppCompatDialogFragment {
    public TextView closeButton;
    public RecyclerView listView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.CUSTOM_SHARE_DIALOG_LAYOUT_ID, container, false);

        // Initialize UI
        closeButton = view.findViewById(ViewIds.CLOSE_VIEW);
        listView = view.findViewById(ViewIds.SHARE_LIST_VIEW);
        ImageView shareIcon = (ImageView) view.findViewById(ViewIds.SHARE_ITEM_ICON);

        // Set Layout Manager for RecyclerView

        listView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ShareAdapter adapter=new ShareAdapter(requireContext());

        if (closeButton != null) {
            closeButton.setOnClickListener(this::onCloseClick);
        }


        return view;
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
