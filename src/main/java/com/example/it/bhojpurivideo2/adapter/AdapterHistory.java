package com.example.it.bhojpurivideo2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.model.App_Model;

import java.util.ArrayList;

/**
 * The rows of the history and favourite dialogs: a video's title and a cross that deletes it.
 * Both views carry the row's position as their tag and call the one listener.
 */
public class AdapterHistory extends RecyclerView.Adapter<TitleHolder> {

    private ArrayList<App_Model> list;
    private View.OnClickListener listener;

    /**
     * list is the caller's own list, not a copy; the caller removes items from it and notifies.
     */
    public AdapterHistory(ArrayList<App_Model> list, View.OnClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        holder.txt_title.setText(list.get(position).getSong_name());
        View img_delete = holder.itemView.findViewById(R.id.img_delete);
        // Tags hold the position at bind time, so after a removal every row must be rebound or
        // taps reach the wrong item.
        holder.itemView.setTag(position);
        img_delete.setTag(position);
        // One listener serves row and cross; it tells them apart by view id.
        holder.itemView.setOnClickListener(listener);
        img_delete.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
