/*
 * Binds each WhatsAppModel's getWALLPAPER() URL to a NetworkImageView, which fetches through the
 * app-wide ImageLoader, so every image screen shares one small bitmap cache; paging and the footer
 * come from PagingAdapter.
 */
package com.example.it.bhojpurivideo2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.android.volley.toolbox.NetworkImageView;
import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.model.WhatsAppModel;
import com.example.it.bhojpurivideo2.util.AppController;

/**
 * The image grid of WhatsAppStatus and WallpaperActivity: one image an item, loaded by Volley.
 */
public class AdapterImages extends PagingAdapter<WhatsAppModel> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_image, parent, false)) {
        };
    }

    /**
     * The cast needs the root view of item_image to be a NetworkImageView.
     */
    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ((NetworkImageView) holder.itemView).setImageUrl(list.get(position).getWALLPAPER(),
                AppController.getInstance().getImageLoader());
    }
}
