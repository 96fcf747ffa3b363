/*
 * Shows birthday-book entries mixed with ad slots. An entry with a null or empty title becomes an
 * ad row with view type 12, and any other entry shows its title and HTML-rendered content.
 * getItemViewType decides the type from the title, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder chooses the bind by the holder's class. The ad id and label are
 * adapter-wide fields read on every ad bind, so setAdIdAndTitle should be called before rows are
 * bound.
 */
package com.fennovel.kmwnl.module.mine.adapter;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brarelor.module_mine.data.JuHe;
import com.brarelor.xhwnl.R;

import app.ads3.AdLoader;

import adcore.AdRequest;


public class JuHeBirthdayAdapter extends ListAdapter<JuHe, RecyclerView.ViewHolder> {

    /**
     * These are the defaults used until setAdIdAndTitle is called, and every ad row bind reads
     * them.
     */
    public String adId = "ad_birthday_book";
    public String bookTitle = "生日书";

    public JuHeBirthdayAdapter(@NonNull JuHeBirthdayDiff diff) {
        super(diff);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatch uses the holder's class rather than the view type, so each row goes to
        // whichever holder onCreateViewHolder actually built.
        if (holder instanceof JuHeBirthdayViewHolder) {
            ((JuHeBirthdayViewHolder) holder).bind(getItem(position));
        } else if (holder instanceof JuHeBirthdayADViewHolder) {
            ((JuHeBirthdayADViewHolder) holder).bind(getItem(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 12) {
            return new JuHeBirthdayADViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_bg_ad, parent, false));
        }
        return new JuHeBirthdayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_query_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so both mark an ad row; any non-empty title
        // falls through to the default type 0.
        if (TextUtils.isEmpty(getItem(position).getTitle())) {
            return 12;
        }
        return super.getItemViewType(position);
    }

    /**
     * 不同的广告id和不同的标题
     */
    public void setAdIdAndTitle(String id, String title) {
        adId = id;
        bookTitle = title;
    }

    /**
     * An inner, not static, class, so each bind reads the adapter's current adId and bookTitle.
     */
    public class JuHeBirthdayADViewHolder extends RecyclerView.ViewHolder {
        public AdLoader adHelper;
        public final FrameLayout adContainer;

        public JuHeBirthdayADViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.container);
        }

        public void bind(JuHe item) {
            if (adHelper == null) {
                adHelper = new AdLoader();
            }
            // The width is the screen width in pixels divided by density, truncated, minus 20. For
            // example, 1080 px at density 2.75 gives 392.7, truncated to 392, for a width of 372.
            AdRequest adParams = new AdRequest.AdRequestBuilder()
                    .setAdType(adId)
                    .setWidth((int) (itemView.getResources().getDisplayMetrics().widthPixels / itemView.getResources().getDisplayMetrics().density) - 20)
                    .setHeight(0)
                    .setContainer(adContainer)
                    .build();
            // The item view's context is cast to Activity, so this list must be inflated from an
            // Activity context.
            adHelper.trackAdShow((Activity) itemView.getContext(), null, adParams, bookTitle);
        }
    }

    public static class JuHeBirthdayViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView contentView;

        public JuHeBirthdayViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvLayout_title);
            contentView = itemView.findViewById(R.id.tvLayout_content);
        }

        public void bind(JuHe bean) {
            titleView.setText(bean.getTitle());
            // FROM_HTML_MODE_COMPACT is only available from API 24 (N); older devices use the
            // one-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentView.setText(Html.fromHtml(bean.getContent(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                contentView.setText(Html.fromHtml(bean.getContent()));
            }
        }
    }

    public static class JuHeBirthdayDiff extends DiffUtil.ItemCallback<JuHe> {
        @Override
        public boolean areItemsTheSame(@NonNull JuHe oldItem, @NonNull JuHe newItem) {
            // Entries are matched by title, so all ad rows with an empty title count as the same
            // item.
            return oldItem.getTitle().equals(newItem.getTitle());
        }

        @Override
        public boolean areContentsTheSame(@NonNull JuHe oldItem, @NonNull JuHe newItem) {
            // Contents are compared with JuHe's own equals, which decides whether a matched row is
            // rebound.
            return oldItem.equals(newItem);
        }
    }
}
