/*
 * A dialog with a search box and a one-column list: the search button sends the trimmed keyword to
 * the server, and each reply replaces the results shown. A tapped result opens Video_player with
 * its title, its id and the whole result list as the playlist, using the same extras as
 * CategoryActivity. Failures of any kind show a short network-error toast and leave the old
 * results in place.
 */
package com.example.it.bhojpurivideo2.fragment;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.activity.Video_player;
import com.example.it.bhojpurivideo2.adapter.PaginationAdapter;
import com.example.it.bhojpurivideo2.api.Client;
import com.example.it.bhojpurivideo2.api.Service;
import com.example.it.bhojpurivideo2.model.VideoHeaderModel;
import com.example.it.bhojpurivideo2.model.VideoModel;
import com.example.it.bhojpurivideo2.util.AppController;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Lists every video whose title holds the keyword; a tapped one plays with the results as its
 * playlist.
 */
public class Fragment_Search extends DialogFragment implements View.OnClickListener, PaginationAdapter.ItemClickListener {
    EditText edt_search;
    PaginationAdapter adapter;

    public static Fragment_Search newInstance() {
        return new Fragment_Search();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search, container, false);
        edt_search = (EditText) view.findViewById(R.id.edt_search);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_search);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PaginationAdapter(getActivity(), this);
        rv.setAdapter(adapter);
        view.findViewById(R.id.btn_search).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so "  song " searches for "song" and a keyword of only spaces counts as empty.
        String keyword = edt_search.getText().toString().trim();
        // An empty keyword would match every video, so no request is made for it.
        if (keyword.isEmpty()) {
            Toast.makeText(getActivity(), "Enter a word to search", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new Retrofit and service are built for each search; several searches can be in flight
        // at once, and each reply, in whatever order it arrives, replaces the list.
        Client.getClient().create(Service.class).search(keyword).enqueue(new Callback<VideoHeaderModel>() {
            @Override
            public void onResponse(Call<VideoHeaderModel> call, Response<VideoHeaderModel> response) {
                // A non-2xx status leaves the body null and is routed to the same toast as a
                // network failure.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Cleared first so a new search does not append to the previous search's results.
                adapter.clearList();
                adapter.addAll(response.body().getAllVideos());
            }

            @Override
            public void onFailure(Call<VideoHeaderModel> call, Throwable t) {
                // The application context is used, so the toast does not depend on the dialog
                // still being attached when the reply comes.
                Toast.makeText(AppController.getInstance(), "Network Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void videoOnClick(List<VideoModel> list_movies, int position) {
        Intent i = new Intent(getActivity(), Video_player.class);
        i.putExtra("title", list_movies.get(position).getTitle());
        i.putExtra("youtube_id", list_movies.get(position).getVideo_id());
        i.putExtra("my_list", (Serializable) list_movies);
        startActivity(i);
    }
}
