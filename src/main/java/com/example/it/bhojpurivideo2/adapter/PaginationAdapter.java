/*
 * Shows video titles in PagingAdapter's paged list for CategoryActivity and Fragment_Search. Only
 * item holders get the click listener, so a tap on the loading footer never reaches videoOnClick;
 * a tap passes the adapter's own list and the card's current position, which the callers use as
 * the player's playlist.
 */
package com.example.it.bhojpurivideo2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.model.VideoModel;

import java.util.List;

/**
 * The video grid: one title card a video, and the loading footer while a page loads.
 */
public class PaginationAdapter extends PagingAdapter<VideoModel> {

    private ItemClickListener listener;

    /**
     * context is not kept; rows inflate from the parent's context in PagingAdapter.
     */
    public PaginationAdapter(Context context, ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent) {
        final TitleHolder holder = new TitleHolder(inflater.inflate(R.layout.item_video, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.videoOnClick(list, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ((TitleHolder) holder).txt_title.setText(list.get(position).getTitle());
    }

    public interface ItemClickListener {
        void videoOnClick(List<VideoModel> list_movies, int position);
    }
}
