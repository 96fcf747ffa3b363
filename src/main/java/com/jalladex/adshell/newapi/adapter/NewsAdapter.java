/*
 * Maps each news item to a row type and a holder. getItemViewType reads getYYItemType from the
 * IYYNewsModel at that position in the dataList inherited from BaseAdapter. onCreateViewHolder
 * then turns that code into one inflated layout and its matching holder.
 */
package com.jalladex.adshell.newapi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalladex.adshell.newapi.adapter.model.IYYNewsModel;
import com.jalladex.adshell.newapi.adapter.viewholder.BaseNewsViewHolder;
import com.jalladex.adshell.newapi.adapter.viewholder.EmptyViewHolder;
import com.jalladex.adshell.newapi.adapter.viewholder.NewsAdViewHolder;
import com.jalladex.adshell.newapi.adapter.viewholder.NewsBigViewHolder;
import com.jalladex.adshell.newapi.adapter.viewholder.NewsBlankViewHolder;
import com.jalladex.adshell.newapi.adapter.viewholder.NewsDoubleViewHolder;
import com.jalladex.adshell.newapi.adapter.viewholder.NewsSingleViewHolder;
import com.jalladex.adshell.newapi.adapter.viewholder.NewsThreeViewHolder;
import com.jalladex.adshell.newapi.adapter.viewholder.NewsVideoViewHolder;
import com.dorromex.baselib.recycler.BaseAdapter;

import lib.shell.core.R;

public class NewsAdapter extends BaseAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes 1001 to 1006 give CommonNewsViewHolder subclasses, which share the title, source,
        // time and image binding; 2001 gives NewsAdViewHolder. Each inflate passes attachToRoot
        // false, because RecyclerView attaches the row itself.
        View itemView;
        BaseNewsViewHolder viewHolder;
        if (1001 == viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shell_item_news_blank, parent, false);
            viewHolder = new NewsBlankViewHolder(itemView);
        } else if (1002 == viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shell_item_news_single, parent, false);
            viewHolder = new NewsSingleViewHolder(itemView);
        } else if (1003 == viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shell_item_news_double, parent, false);
            viewHolder = new NewsDoubleViewHolder(itemView);
        }  else if (1004 == viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shell_item_news_three, parent, false);
            viewHolder = new NewsThreeViewHolder(itemView);
        }  else if (1005 == viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shell_item_news_big, parent, false);
            viewHolder = new NewsBigViewHolder(itemView);
        }  else if (1006 == viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shell_item_news_video, parent, false);
            viewHolder = new NewsVideoViewHolder(itemView);
        }  else if (2001 == viewType) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shell_item_news_ad_sdk, parent, false);
            viewHolder = new NewsAdViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.shell_item_news_empty, parent, false);
            viewHolder = new EmptyViewHolder(itemView);
        }
        return viewHolder;
    }

    /**
     * RecyclerView reads this per position before it creates or reuses a holder, so the code
     * returned here is the viewType that onCreateViewHolder receives.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList != null) {
            // Assumes every element implements IYYNewsModel; an element of any other type throws
            // ClassCastException here.
            IYYNewsModel newsModel = (IYYNewsModel) dataList.get(position);
            if (newsModel != null) {
                return newsModel.getYYItemType();
            }
        }
        // A null list or a null item falls back to the superclass's type, which then goes through
        // the same mapping in onCreateViewHolder.
        return super.getItemViewType(position);
    }
}
