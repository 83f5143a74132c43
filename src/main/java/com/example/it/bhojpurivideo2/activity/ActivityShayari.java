/*
 * Shows the shayari texts of one category, passed in as intent extras, as a paged list, and lets
 * the user share a text. loadFirstPage fetches page 1 and works out TOTAL_PAGES from the
 * response's page size and count. A PaginationScrollListener, which reads isLoading, isLastPage
 * and TOTAL_PAGES through its overrides, triggers loadMoreItems. That method increments
 * currentPage and, after a delay, calls loadNextPage. loadNextPage appends the results and either
 * restores the loading footer or marks the last page. currentPage is shared: callShayariApi reads
 * it whenever a request is built, and a failure rolls it back. Banner and interstitial ads are
 * handled as in the category screen.
 */
package com.example.it.bhojpurivideo2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.example.it.bhojpurivideo2.adapter.AdapterShayariText;
import com.example.it.bhojpurivideo2.api.Client;
import com.example.it.bhojpurivideo2.api.Service;
import com.example.it.bhojpurivideo2.model.HeaderShayariModel;
import com.example.it.bhojpurivideo2.model.ShayariModel;
import com.example.it.bhojpurivideo2.util.AppController;
import com.example.it.bhojpurivideo2.util.PaginationScrollListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ActivityShayari extends AppCompatActivity implements AdapterShayariText.ItemClickListener {

    RecyclerView rv;
    ProgressBar progress_bar;
    Button btn_retry;
    LinearLayout lin_retry;
    AdapterShayariText adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * cat_id is sent with every page request, while cat_name is used only as the toolbar title.
     */
    private String cat_name, cat_id;
    private static final String TAG = "ActivityShayari";
    private Service service;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Pages are numbered from 1, and the first request uses currentPage while it still equals
     * PAGE_START.
     */
    private static final int PAGE_START = 1;
    private boolean isLoading = false;
    private boolean isLastPage = false;

    List<ShayariModel> list_item;

    /**
     * Stays 0 until the first response is parsed. If parsing fails it remains 0, so currentPage 1
     * < 0 is false and isLastPage becomes true.
     */
    private int TOTAL_PAGES = 0;
    private int currentPage = PAGE_START;
    private int ad_position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayari);
        initializeViews();
        setViews();
        loadAds();
    }

    private void initializeViews() {
        if (getIntent() != null) {
            cat_id = getIntent().getStringExtra("cat_id");
        }
        cat_name = getIntent().getStringExtra("cat_name");
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        rv = (RecyclerView) findViewById(R.id.recycler_view);
        btn_retry = (Button) findViewById(R.id.btn_retry);
        lin_retry = (LinearLayout) findViewById(R.id.lin_retry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Uses the category name passed by the category screen as the title.
        getSupportActionBar().setTitle(cat_name);

    }

    private void setViews() {
        adapter = new AdapterShayariText(this, this);
        linearLayoutManager = new LinearLayoutManager(ActivityShayari.this);
        rv.setLayoutManager(linearLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        // The overrides below hand this activity's paging state to the listener, and it calls
        // loadMoreItems when more rows are needed.
        rv.addOnScrollListener(new PaginationScrollListener(linearLayoutManager, ActivityShayari.this) {
            @Override
            protected void loadMoreItems() {
                // isLoading blocks the scroll listener from asking again until loadNextPage's
                // response or failure clears it.
                isLoading = true;
                // The page number is bumped before the delayed call, so callShayariApi
                // requests the new page.
                currentPage = currentPage + 1;
                // The Handler is tied to this thread's looper, so loadNextPage runs on the main
                // thread 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.w("jordan", "log1");
                        loadNextPage();
                        Log.w("jordan", "log2");
                    }
                }, 500);

            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // The service is created before either loadFirstPage call below, because callShayariApi
        // needs it.
        service = Client.getClient().create(Service.class);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_retry.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                loadFirstPage();
            }
        });
        loadFirstPage();
    }




    private void loadFirstPage() {
        Log.d(TAG, "loadFirstPage: ");
        callShayariApi().enqueue(new Callback<HeaderShayariModel>() {
            @Override
            public void onResponse(Call<HeaderShayariModel> call, Response<HeaderShayariModel> response) {
                // A missing body is handled like a failure, so the retry-or-toast logic stays in
                // one place.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                lin_retry.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                Log.w("response", " " + response.message());
                List<ShayariModel> results = fetchResults(response);
                adapter.addAll(results);

                try {
                    // Page size and count come back as strings. If parsing fails, TOTAL_PAGES
                    // keeps its previous value.
                    paginationCount(Integer.parseInt(response.body().getPageSize()),
                            Integer.parseInt(response.body().getCount()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // For example, with TOTAL_PAGES 3 and currentPage 1 a footer is added. With
                // TOTAL_PAGES 1, isLastPage becomes true instead.
                if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<HeaderShayariModel> call, Throwable t) {
                progress_bar.setVisibility(View.GONE);
                try {
                    // With an empty adapter the retry panel is shown. Otherwise the listed items
                    // stay and a toast appears.
                    if (adapter.getItemCount() < 1)
                        lin_retry.setVisibility(View.VISIBLE);
                    else {
                        lin_retry.setVisibility(View.GONE);
                        Toast.makeText(AppController.getInstance(), "Network Error", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                t.printStackTrace();
            }
        });
    }

    // Total pages, rounding up when the last page is partial
    private void paginationCount(int pagesize, int count) {

        try {
            // For example, count 45 and pagesize 20 gives 45 % 20 = 5, so TOTAL_PAGES = 2 + 1 = 3,
            // while count 40 gives exactly 2. A pagesize of 0 throws ArithmeticException, which is
            // caught, so TOTAL_PAGES stays unchanged.
            if (count % pagesize == 0) {
                TOTAL_PAGES = count / pagesize;
            } else {
                TOTAL_PAGES = count / pagesize + 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only after the body has been checked for null.
     */
    private List<ShayariModel> fetchResults(Response<HeaderShayariModel> response) {
        return response.body().getShayari();

    }

    private void loadNextPage() {
        Log.w("loadNextPage", "loadNextPage: " + currentPage);
        callShayariApi().enqueue(new Callback<HeaderShayariModel>() {
            @Override
            public void onResponse(Call<HeaderShayariModel> call, Response<HeaderShayariModel> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The footer is removed before appending and added again afterwards, so it stays
                // the final row while more pages remain.
                adapter.removeLoadingFooter();
                // Clearing isLoading lets the scroll listener ask for the next page.
                isLoading = false;
                List<ShayariModel> results = fetchResults(response);
                adapter.addAll(results);
                // For example, with TOTAL_PAGES 3 a response for page 3 sets isLastPage, and pages
                // 1 and 2 add the footer back.
                if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<HeaderShayariModel> call, Throwable t) {
                // The next scroll to the end asks for the same page again.
                isLoading = false;
                currentPage = currentPage - 1;
                t.printStackTrace();
            }
        });
    }

    private Call<HeaderShayariModel> callShayariApi() {
        // currentPage is read when the call is built, so the value incremented in loadMoreItems is
        // the page requested.
        return service.getAllShayari(currentPage, cat_id);
    }

    @Override
    public void listOnClick(List<ShayariModel> shayari_list, int position) {
        // A tap only shows the interstitial if one is loaded, and nothing else happens.
        // mInterstitialAd is set in onResume, which runs before any tap.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }

    @Override
    public void lin_whatsapp_shareOnClick(List<ShayariModel> shayari_list, int position) {
        try {
            // Shares the tapped item's title. Index or startActivity exceptions are caught and
            // logged.
            shareSayari(shayari_list.get(position).getTitle(), "whatsapp");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void lin_other_shareOnClick(List<ShayariModel> shayari_list, int position) {
        try {
            shareSayari(shayari_list.get(position).getTitle(), "share");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareSayari(String sayari, String sharetype) {
        // The first share type limits the intent to the package set by setPackage. Any other type
        // offers every app that accepts text/plain.
        if (sharetype.equalsIgnoreCase("whatsapp")) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, sayari);
            i.setPackage("com.whatsapp");
            startActivity(Intent.createChooser(i, "Share Sayari:"));
        } else {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, sayari);
            startActivity(Intent.createChooser(i, "Share Sayari:"));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadAds() {
        // Banner visibility follows the result: GONE on failure and VISIBLE when an ad has loaded.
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
            // A fresh interstitial is created and loaded each time the screen resumes.
            BigAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void BigAds() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(AppController.getInstance());
        mInterstitialAd.setAdUnitId(getString(R.string.big_add));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequest);
        // Closing the ad only calls the superclass. On this screen list taps lead nowhere beyond
        // the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }
        });
    }
}
