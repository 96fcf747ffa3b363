/*
 * Feeds a RecyclerView with YiJiQuery rows: ListAdapter diffs submitted lists with
 * AlmanacYiJiQueryDiff, and each row binds its current item through YiJiQueryViewHolder.
 */
package com.brarelor.module_almanac.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.brarelor.module_almanac.databinding.ItemYiJiQueryBinding

import almanac2.YiJiQuery

class AlmanacYiJiQueryAdapter : ListAdapter<YiJiQuery, YiJiQueryViewHolder>(AlmanacYiJiQueryDiff()) {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YiJiQueryViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemYiJiQueryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return YiJiQueryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: YiJiQueryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
