/*
 * Shows a dialog fragment with a horizontal row of share targets and reports the one the user
 * taps. The caller fills items and listener. onCreateView inflates the layout, hands items to a
 * ShareAdapter, and routes the adapter's click to listener before dismissing. The close view, when
 * present, dismisses the dialog without any callback.
 */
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

import com.brarelor.xhwnl.R;
import com.garvidor.share.adapter.ShareAdapter;

import java.util.ArrayList;
import java.util.List;


public final class ShareDialog extends AppCompatDialogFragment {
    public TextView closeButton;
    public RecyclerView listView;
    /** The targets listed, and who hears which one is picked; the dialog closes on a pick. */
    public List<ShareItem> items = new ArrayList<>();
    public ShareAdapter.OnShareItemClickListener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_share_dialog, container, false);

        // Initialize UI
        closeButton = view.findViewById(R.id.close_view);
        listView = view.findViewById(R.id.share_list_view);
        ImageView shareIcon = (ImageView) view.findViewById(R.id.share_item_icon);

        // Set Layout Manager for RecyclerView

        listView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ShareAdapter adapter=new ShareAdapter(requireContext());
        // The listener field is read at click time, so it may be set after the view exists. The
        // dialog is dismissed whether or not a listener is set.
        adapter.itemClickListener = item -> {
            if (listener != null) {
                listener.onShareItemClick(item);
            }
            dismiss();
        };
        listView.setAdapter(adapter);
        // items is handed to the adapter only here, so it must be filled before the view is
        // created.
        adapter.submitList(items);

        // findViewById returns null when the layout lacks the close view, and this check avoids
        // calling setOnClickListener on null.
        if (closeButton != null) {
            closeButton.setOnClickListener(this::onCloseClick);
        }


        return view;
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
