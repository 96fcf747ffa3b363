/*
 * Fills the nested keyword grid of a dream card: each string in the array becomes one text cell.
 * Tapping a cell navigates to the dream detail route and passes that cell's text under the key
 * "text". A null array yields an empty grid.
 */
package com.fennovel.kmwnl.module.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelor.xhwnl.R;

import router.ARouterManager;

public class DreamTextAdapter extends RecyclerView.Adapter<DreamTextAdapter.DreamTextViewHolder> {
    public String[] texts;
    public final Context context;

    public DreamTextAdapter(String[] texts, Context context) {
        this.texts = texts;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull DreamTextViewHolder holder, int position) {
        // Position indexes the array directly; getItemCount keeps it within the array's length.
        holder.bind(texts[position]);
    }

    @Override
    public int getItemCount() {
        return texts == null ? 0 : texts.length;
    }

    @NonNull
    @Override
    public DreamTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        return new DreamTextViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_dream_text, parent, false));
    }

    public static class DreamTextViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public DreamTextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvDream_layout_text);
        }

        /**
         * A new click listener replaces the previous one on each bind, because recycled holders
         * are reused for other words.
         */
        public void bind(String item) {
            textView.setText(item);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read back from the TextView when the cell is tapped, and
                    // navigation is skipped when it is empty, so a null or empty keyword gives a
                    // blank cell that does nothing on tap.
                    if (!TextUtils.isEmpty(textView.getText())) {
                        ARouterManager.getInstance()
                                .build("/wnl/dream_detail")
                                .withString("text", textView.getText().toString())
                                .navigation();
                    }
                }
            });

        }
    }
}
