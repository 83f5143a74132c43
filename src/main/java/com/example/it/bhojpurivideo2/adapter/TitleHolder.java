package com.example.it.bhojpurivideo2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.it.bhojpurivideo2.R;

/**
 * A row that shows one title, for the video, playlist and category lists.
 */
class TitleHolder extends RecyclerView.ViewHolder {

    final TextView txt_title;

    TitleHolder(View itemView) {
        super(itemView);
        // Every layout given to this holder must hold a TextView with id txt_title.
        txt_title = (TextView) itemView.findViewById(R.id.txt_title);
    }
}
