/*
 * Shows the shayari categories returned by the service in a list and opens ActivityShayari for the
 * tapped category, with a banner ad and an interstitial ad. onCreate runs initializeViews,
 * setViews and loadAds in that order: views must be found before the adapter and the first request
 * use them, and the service is created in setViews just before the first request. A failed or
 * empty response shows either a retry panel or a toast. A tap stores the list and position in
 * fields, so the interstitial's close listener can later open the chosen category. Each onResume
 * builds a new interstitial.
 */
package com.example.it.bhojpurivideo2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.adapter.AdapterShayariCategory;
import com.example.it.bhojpurivideo2.api.Client;
import com.example.it.bhojpurivideo2.api.Service;
import com.example.it.bhojpurivideo2.model.ShayariCategoryModel;
import com.example.it.bhojpurivideo2.util.AppController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Passes itself as the adapter's click listener, so adapter taps arrive in itemOnClick.
 */
public class AcivityCategoryShayri extends AppCompatActivity implements AdapterShayariCategory.ItemClickListener {
    RecyclerView rv;
    ProgressBar progress_bar;
    Button btn_retry;
    LinearLayout lin_retry;
    AdapterShayariCategory adapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * Set on each tap together with ad_position, so the interstitial's onAdClosed, which runs
     * later, can still find the tapped category.
     */
    List<ShayariCategoryModel> list_item;

    private static final String TAG = "CategoryActivity";
    private Service service;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private int ad_position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeViews looks up views, and setViews uses the
        // views that initializeViews found.
        setContentView(R.layout.acivity_category_shayri);
        initializeViews();
        setViews();
        loadAds();
    }

    private void initializeViews() {

        rv = (RecyclerView) findViewById(R.id.recycler_view);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        btn_retry = (Button) findViewById(R.id.btn_retry);
        lin_retry = (LinearLayout) findViewById(R.id.lin_retry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar has to run first so that getSupportActionBar returns the bar built
        // from this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Shayari");
        // Retry hides the retry panel, shows the spinner and sends the same category request
        // again.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_retry.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                loadFirstPage();
            }
        });
    }

    private void setViews() {
        adapter = new AdapterShayariCategory(this, this);
        linearLayoutManager = new LinearLayoutManager(AcivityCategoryShayri.this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        // The service has to exist before loadFirstPage, because callShayariCategoryApi uses it.
        service = Client.getClient().create(Service.class);
        loadFirstPage();
    }

    private void loadFirstPage() {
        Log.d(TAG, "loadFirstPage: ");
        // The request runs in the background, and Retrofit on Android calls these callbacks on the
        // main thread, so they can change views directly.
        callShayariCategoryApi().enqueue(new Callback<List<ShayariCategoryModel>>() {
            @Override
            public void onResponse(Call<List<ShayariCategoryModel>> call, Response<List<ShayariCategoryModel>> response) {
                // A null body is sent to onFailure wrapped in an HttpException, so the UI follows
                // the same retry-or-toast path as a network error.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                btn_retry.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                Log.w("response", " " + response.message());
                List<ShayariCategoryModel> results = response.body();
                // Results are appended to whatever the adapter already holds.
                adapter.addAll(results);
            }

            @Override
            public void onFailure(Call<List<ShayariCategoryModel>> call, Throwable t) {
                t.printStackTrace();
                progress_bar.setVisibility(View.GONE);

                try {
                    // With no items on screen the retry panel appears, for example 0 items leads
                    // to retry. If items are already listed, for example 5, they stay and only a
                    // toast reports the error.
                    if (adapter.getItemCount() < 1)
                        lin_retry.setVisibility(View.VISIBLE);
                    else {
                        lin_retry.setVisibility(View.GONE);
                        Toast.makeText(AppController.getInstance(), "Network Error", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a new Call on every load, because a Retrofit Call can be enqueued only once, and a
     * retry needs a fresh one.
     */
    private Call<List<ShayariCategoryModel>> callShayariCategoryApi() {
        return service.getShayariCategory();
    }

    @Override
    public void itemOnClick(List<ShayariCategoryModel> list_item, int position) {

        try {
            // Both values are saved before show(), because navigation then happens later in the
            // interstitial's onAdClosed.
            ad_position = position;
            this.list_item=list_item;
            // When an interstitial is ready, navigation happens once it is closed
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                // ActivityShayari reads the "cat_name" and "cat_id" extras to set its title and
                // request that category's pages.
                Intent i = new Intent(AppController.getInstance(), ActivityShayari.class);
                i.putExtra("cat_name", list_item.get(position).getCatagory());
                i.putExtra("cat_id", list_item.get(position).getId());
                startActivity(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void loadAds() {
        // The banner's visibility follows the load result: GONE on failure and VISIBLE once an ad
        // has loaded.
        final AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                try {
                    adView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded() {
                try {
                    adView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every return to the foreground, so a new interstitial is loading again after
            // the user comes back from ActivityShayari.
            BigAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void BigAds() {
        // Built with the application context from AppController instead of this activity.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(AppController.getInstance());
        mInterstitialAd.setAdUnitId(getString(R.string.big_add));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            // Closing the ad opens the category saved by itemOnClick. The catch stops a missing
            // list or index from crashing the app.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                try {
                    Intent i = new Intent(AppController.getInstance(), ActivityShayari.class);
                    i.putExtra("cat_name", list_item.get(ad_position).getCatagory());
                    i.putExtra("cat_id", list_item.get(ad_position).getId());
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
