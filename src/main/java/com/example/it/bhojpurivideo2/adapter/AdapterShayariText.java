/*
 * Shows shayari titles in PagingAdapter's growing list, with the loading footer handled there.
 * Each row has three click targets, the row itself, a WhatsApp share view and an other-share view,
 * served by one listener that tells them apart by view id and passes the full list and the row's
 * position to the matching callback.
 */
package com.example.it.bhojpurivideo2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.model.ShayariModel;

import java.util.List;

/**
 * One shayari a row, with its WhatsApp and other share controls, paged as PagingAdapter does.
 */
public class AdapterShayariText extends PagingAdapter<ShayariModel> {

    private ItemClickListener listener;

    public AdapterShayariText(Context context, ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent) {
        final TitleHolder holder = new TitleHolder(inflater.inflate(R.layout.item_shayari, parent, false));
        // Built per holder so it reads that holder's position when clicked; any view other than
        // the two share views, meaning the row itself, falls through to listOnClick.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (v.getId() == R.id.lin_whatsapp_share) {
                    listener.lin_whatsapp_shareOnClick(list, position);
                } else if (v.getId() == R.id.lin_other_share) {
                    listener.lin_other_shareOnClick(list, position);
                } else {
                    listener.listOnClick(list, position);
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        // item_shayari must hold both share views, or findViewById returns null here and creating
        // the row fails.
        holder.itemView.findViewById(R.id.lin_whatsapp_share).setOnClickListener(click);
        holder.itemView.findViewById(R.id.lin_other_share).setOnClickListener(click);
        return holder;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ((TitleHolder) holder).txt_title.setText(list.get(position).getTitle());
    }

    public interface ItemClickListener {
        void listOnClick(List<ShayariModel> shayari_list, int position);

        void lin_whatsapp_shareOnClick(List<ShayariModel> shayari_list, int position);

        void lin_other_shareOnClick(List<ShayariModel> shayari_list, int position);
    }
}
