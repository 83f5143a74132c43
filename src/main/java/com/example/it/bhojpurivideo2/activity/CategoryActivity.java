/*
 * Shows one category of videos as a two-column grid. onCreate wires the views and the Retrofit
 * service, attaches a PaginationAdapter, asks the server once for the category named by
 * category(), and starts a banner ad. Subclasses change only category() and title(), or, as
 * WhatsAppStatus does, setViews() and loadFirstPage(). Every request goes through the inner Reply
 * callback, which hides the progress bar on success and brings up the retry panel on failure; the
 * retry button runs loadFirstPage again. Tapping a card opens Video_player with the tapped video
 * and the whole list as its playlist.
 */
package com.example.it.bhojpurivideo2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.adapter.PaginationAdapter;
import com.example.it.bhojpurivideo2.api.Client;
import com.example.it.bhojpurivideo2.api.Service;
import com.example.it.bhojpurivideo2.model.VideoHeaderModel;
import com.example.it.bhojpurivideo2.model.VideoModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The Hot button's screen: a grid of every video of one category, all in one reply.
 */
public class CategoryActivity extends AppCompatActivity implements PaginationAdapter.ItemClickListener {
    RecyclerView rv;
    ProgressBar progress_bar;
    LinearLayout lin_retry;
    PaginationAdapter adapter;
    Service service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acivity_category_shayri);
        // The order matters: setViews needs rv from initializeViews, and loadFirstPage needs both
        // the service and the adapter before its reply can arrive.
        initializeViews();
        setViews();
        loadFirstPage();
        loadAds();
    }

    /**
     * Sent as the category query of getCategory; subclasses override it, so Activity_Movie sends
     * "movie" instead.
     */
    protected String category() {
        return "hot";
    }

    protected String title() {
        return "Hot";
    }

    private void initializeViews() {
        rv = (RecyclerView) findViewById(R.id.recycler_view);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        lin_retry = (LinearLayout) findViewById(R.id.lin_retry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title());
        findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner comes back while the retried request runs, and Reply hides it again
                // either way.
                lin_retry.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                loadFirstPage();
            }
        });
        // Two cards a row.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setItemAnimator(new DefaultItemAnimator());
        // Client builds a new Retrofit on each call, so this service belongs to this screen alone.
        service = Client.getClient().create(Service.class);
    }

    protected void setViews() {
        adapter = new PaginationAdapter(this, this);
        rv.setAdapter(adapter);
    }

    protected void loadFirstPage() {
        service.getCategory(category()).enqueue(new Reply<VideoHeaderModel>() {
            @Override
            void show(VideoHeaderModel body) {
                // getAllVideos must not be null, since PagingAdapter.addAll reads the size of what
                // it is given.
                adapter.addAll(body.getAllVideos());
            }
        });
    }

    // Shows the reply; a failure or an HTTP error shows the retry panel instead.
    abstract class Reply<T> implements Callback<T> {
        /**
         * Called only with a non-null body, after the progress bar has been hidden.
         */
        abstract void show(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Retrofit leaves the body null for a non-2xx status, so such a reply takes the
            // failure path and the user gets the retry panel.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            // Retrofit on Android delivers these callbacks on the main thread, which is why the
            // views can be changed directly here.
            progress_bar.setVisibility(View.GONE);
            show(response.body());
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            t.printStackTrace();
            progress_bar.setVisibility(View.GONE);
            lin_retry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void videoOnClick(List<VideoModel> list_movies, int position) {
        Intent i = new Intent(this, Video_player.class);
        i.putExtra("title", list_movies.get(position).getTitle());
        i.putExtra("youtube_id", list_movies.get(position).getVideo_id());
        // The list is the adapter's ArrayList of VideoModel, which is Serializable, so the cast
        // holds and the player receives the whole list.
        i.putExtra("my_list", (Serializable) list_movies);
        startActivity(i);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, returning to whichever screen opened this one.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadAds() {
        final AdView adView = (AdView) findViewById(R.id.adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // Without an ad the banner is removed so it takes no room.
                adView.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
