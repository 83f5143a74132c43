/*
 * Shows the titles of the list given at construction, which it keeps and reads directly, so the
 * caller must notify it after changing that list. A row tap reports only the position, and the
 * caller looks the video up in its own list.
 */
package com.example.it.bhojpurivideo2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.model.VideoModel;

import java.util.ArrayList;

/**
 * The player's playlist: one row a video, over the list the player keeps.
 */
public class Adapter_suggestive extends RecyclerView.Adapter<TitleHolder> {

    private Context context;
    private ArrayList<VideoModel> list;
    private OnItemClick onItemClick;

    public Adapter_suggestive(Context context, ArrayList<VideoModel> list, OnItemClick onItemClick) {
        this.context = context;
        this.list = list;
        this.onItemClick = onItemClick;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final TitleHolder holder = new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false));
        // One listener per holder, reading getAdapterPosition when tapped, so recycled rows report
        // the row they show now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        holder.txt_title.setText(list.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClick {
        void onClick(int position);
    }
}
