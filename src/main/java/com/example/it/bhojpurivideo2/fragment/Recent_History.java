package com.example.it.bhojpurivideo2.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.activity.Video_player;
import com.example.it.bhojpurivideo2.adapter.AdapterHistory;
import com.example.it.bhojpurivideo2.model.App_Model;
import com.example.it.bhojpurivideo2.util.BhojpuriTube_Database;

import java.util.ArrayList;

/**
 * The videos the player recorded on back, newest first: a tap plays one, the cross deletes it.
 * Fragment_Fav shows the favourites by overriding the three methods below.
 */
public class Recent_History extends DialogFragment implements View.OnClickListener {
    TextView txt_empty;
    AdapterHistory adapter;
    ArrayList<App_Model> list;
    BhojpuriTube_Database db;

    public static Recent_History newInstance() {
        return new Recent_History();
    }

    ArrayList<App_Model> getVideos() {
        return db.get_all_RECENT_songs();
    }

    void deleteVideo(String url) {
        db.deleteItem(url);
    }

    int getHeading() {
        return R.string.history;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_list, container, false);
        // db must exist before getVideos, which reads from it.
        db = new BhojpuriTube_Database(getActivity());
        // Read once here; a delete then changes the table and this list separately.
        list = getVideos();
        // getDialog is non-null only while the fragment is shown as a dialog.
        getDialog().setTitle(getHeading());
        txt_empty = (TextView) view.findViewById(R.id.txt_empty);
        // The empty text names this list's heading, history or favourite.
        txt_empty.setText(getString(R.string.empty_list, getString(getHeading())));
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AdapterHistory(list, this);
        rv.setAdapter(adapter);
        showEmpty();
        return view;
    }

    private void showEmpty() {
        txt_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the rows and their crosses have this listener, and both carry an Integer position
        // tag.
        int position = (Integer) v.getTag();
        // The stored URL field holds the video id, as Video_player records it.
        String url = list.get(position).getSong_url_path();
        if (v.getId() == R.id.img_delete) {
            // Removed from the table first, then from the shown list at the same position.
            deleteVideo(url);
            list.remove(position);
            // Every row is bound again, so each tag holds its new position.
            adapter.notifyDataSetChanged();
            showEmpty();
        } else {
            Intent i = new Intent(getActivity(), Video_player.class);
            // Only the title and id are sent; unlike the video grids, no playlist goes with them.
            i.putExtra("title", list.get(position).getSong_name());
            i.putExtra("youtube_id", url);
            startActivity(i);
            // Closed, so the list is read again, with this video moved up, when next opened.
            dismiss();
        }
    }
}
