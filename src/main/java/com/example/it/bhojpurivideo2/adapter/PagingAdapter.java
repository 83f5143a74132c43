/*
 * Base for the paged lists: subclasses supply the item holder and its binding, and this class adds
 * the loading footer as one extra position after the last item. getItemCount and getItemViewType
 * both read the list size and the footer flag, so every change to either goes through a method
 * here that sends the matching notify call.
 */
package com.example.it.bhojpurivideo2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.it.bhojpurivideo2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that grows page by page: its items (view type 0) and, while a page is loading, a footer
 * (view type 1). The footer is a flag, never an item of the list handed to the listeners.
 */
public abstract class PagingAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM = 0;
    private static final int LOADING = 1;

    protected List<T> list = new ArrayList<>();
    private boolean isLoadingAdded = false;

    protected abstract RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindItem(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_progress, parent, false)) {
            };
        }
        return onCreateItemHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM) {
            onBindItem(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size() + (isLoadingAdded ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 items and the footer on, the count is 11 and position 10 is the footer; with it
        // off, the count is 10 and every position is an item.
        return (position == list.size() && isLoadingAdded) ? LOADING : ITEM;
    }

    public void addAll(List<T> results) {
        int start = list.size();
        list.addAll(results);
        // Inserted before the footer: with 10 items and 5 new ones, positions 10 to 14 are
        // inserted and the footer moves to 15; results must not be null.
        notifyItemRangeInserted(start, results.size());
    }

    public void clearList() {
        list.clear();
        isLoadingAdded = false;
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        notifyItemInserted(list.size());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        notifyItemRemoved(list.size());
    }

}
