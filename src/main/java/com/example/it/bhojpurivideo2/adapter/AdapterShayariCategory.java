/*
 * Lists shayari categories by name from a list that starts empty and grows through addAll. Each
 * row's click hands the listener this adapter's own list and the row's current position, so the
 * caller can read the chosen category's fields.
 */
package com.example.it.bhojpurivideo2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.model.ShayariCategoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The shayari categories, one row a category name.
 */
public class AdapterShayariCategory extends RecyclerView.Adapter<TitleHolder> {

    private Context context;
    private List<ShayariCategoryModel> list = new ArrayList<>();
    private ItemClickListener listener;

    public AdapterShayariCategory(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final TitleHolder holder = new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false));
        // Set once per holder; getAdapterPosition is read at click time, so a recycled holder
        // reports the row it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemOnClick(list, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        holder.txt_title.setText(list.get(position).getCatagory());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addAll(List<ShayariCategoryModel> results) {
        list.addAll(results);
        // The whole list is redrawn rather than only the newly added range.
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void itemOnClick(List<ShayariCategoryModel> list_item, int position);
    }
}
