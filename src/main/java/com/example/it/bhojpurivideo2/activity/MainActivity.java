/*
 * Runs the home screen: a two-column grid of videos fetched page by page from the web service, a
 * navigation drawer, shortcut tiles to other screens, banner and interstitial ads, and an exit
 * prompt on back. onCreate builds the views, then setViews wires up paging and starts the first
 * request, then loadAds requests the banner; onResume requests a new interstitial each time.
 * Paging state lives in shared fields: currentPage is advanced before each request and stepped
 * back on failure, isLoading blocks overlapping loads, and TOTAL_PAGES, derived from a first-page
 * response, decides when the loading footer stops being added. Pull-to-refresh resets to page one
 * and remembers the old page so a failed refresh can restore it.
 */
package com.example.it.bhojpurivideo2.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.adapter.PaginationAdapter;
import com.example.it.bhojpurivideo2.api.Client;
import com.example.it.bhojpurivideo2.api.Service;
import com.example.it.bhojpurivideo2.fragment.FragmentPrivacy;
import com.example.it.bhojpurivideo2.fragment.Fragment_Fav;
import com.example.it.bhojpurivideo2.fragment.Fragment_Search;
import com.example.it.bhojpurivideo2.fragment.Recent_History;
import com.example.it.bhojpurivideo2.model.VideoHeaderModel;
import com.example.it.bhojpurivideo2.model.VideoModel;
import com.example.it.bhojpurivideo2.util.AppController;
import com.example.it.bhojpurivideo2.util.PaginationScrollListener;
import com.example.it.bhojpurivideo2.util.SD;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, PaginationAdapter.ItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page numbers sent to the service start at one; first load and refresh both begin from this
     * value.
     */
    private static final int PAGE_START = 1;
    private static final String TAG = "MainActivity";
    LinearLayout lin_retry;
    ProgressBar progress_bar;
    Button btn_retry;
    RecyclerView rv;
    PaginationAdapter adapter;
    GridLayoutManager gridLayoutManager;
    /**
     * True from the moment a next-page load is scheduled until its callback runs; the scroll
     * listener reads it through isLoading().
     */
    private boolean isLoading = false;
    /**
     * Set once the loaded page reaches TOTAL_PAGES; the scroll listener reads it through
     * isLastPage(), and a successful first-page load clears it again.
     */
    private boolean isLastPage = false;
    /**
     * Stays 0 until a first-page response with parseable counts arrives; while it is 0, a first
     * load marks the list finished, because currentPage 1 is not below 0.
     */
    private int TOTAL_PAGES = 0;
    /**
     * Page the next call to callAllVideoApi requests; it is changed before the request is sent and
     * rolled back if the request fails.
     */
    private int currentPage = PAGE_START;
    /**
     * Page the user had reached before a pull-to-refresh, restored if the refresh fails.
     */
    private int last_page_count = 1;
    private Service service;
    private InterstitialAd mInterstitialAd;
    /**
     * List and position from the last video tap, kept so the interstitial's close callback can
     * open the player for that same video.
     */
    List<VideoModel> list_item;
    private int ad_position = 0;
    private SwipeRefreshLayout refreshlayout;
    /**
     * True while a pull-to-refresh reload is in flight; the failure path of loadFirstPage uses it
     * to pick which page to restore.
     */
    private boolean refresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initializeViews must run before setViews, because setViews uses refreshlayout and
        // btn_retry, which are looked up there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initializeViews();
        setViews();
        loadAds();
    }

    private void initializeViews() {
        // The topic subscription is wrapped so that a messaging error cannot stop the rest of the
        // screen from being built.
        try {
            FirebaseMessaging.getInstance().subscribeToTopic("deeps2");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        refreshlayout = (SwipeRefreshLayout) findViewById(R.id.refreshlayout);
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // The toggle's own drawer icon is turned off; the img_menu view opens and closes the
        // drawer instead, in onClick.
        toggle.setDrawerIndicatorEnabled(false);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Tapping the drawer header closes the drawer and opens the store rating page.
        LinearLayout lin_header = (LinearLayout) navigationView.getHeaderView(0).findViewById(R.id.lin_header);
        lin_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(GravityCompat.START);
                RateApp();
            }
        });

        final LinearLayout category = (LinearLayout) findViewById(R.id.lin_hot);
        final LinearLayout wallpaper = (LinearLayout) findViewById(R.id.lin_wallpaper);
        final LinearLayout whatsapp_status = (LinearLayout) findViewById(R.id.lin_whatsapp);
        final LinearLayout movie = (LinearLayout) findViewById(R.id.lin_movie);
        final LinearLayout shayari = (LinearLayout) findViewById(R.id.lin_sayari);
        lin_retry = (LinearLayout) findViewById(R.id.lin_retry);
        btn_retry = (Button) findViewById(R.id.btn_retry);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        CardView card_search = (CardView) findViewById(R.id.card_search);
        ImageView img_menu = (ImageView) findViewById(R.id.img_menu);

        // All shortcut tiles, the search card and the menu icon share this activity's onClick,
        // which switches on the view id.
        img_menu.setOnClickListener(this);
        card_search.setOnClickListener(this);
        wallpaper.setOnClickListener(this);
        whatsapp_status.setOnClickListener(this);
        shayari.setOnClickListener(this);
        movie.setOnClickListener(this);
        category.setOnClickListener(this);
    }

    private void setViews() {
        refreshlayout.setOnRefreshListener(this);
        rv = (RecyclerView) findViewById(R.id.recycler_view);
        // This activity is passed as both constructor arguments; it implements
        // PaginationAdapter.ItemClickListener, so video taps arrive in videoOnClick.
        adapter = new PaginationAdapter(this, this);
        gridLayoutManager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(gridLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        // The anonymous listener exposes the activity's paging fields through isLoading,
        // isLastPage and getTotalPageCount, and loadMoreItems is its hook for fetching the next
        // page.
        rv.addOnScrollListener(new PaginationScrollListener(gridLayoutManager, this) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the delayed request so the scroll listener does not fire
                // again while this page is pending; it is cleared when the page arrives or fails.
                isLoading = true;
                // currentPage is advanced here, before the request, because callAllVideoApi
                // reads it when building the call.
                currentPage += 1;
                // The next page is requested half a second later, through a Handler created on the
                // main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.w("devlog", "log1");
                        loadNextPage();
                        Log.w("devlog", "log2");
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

        // Video items take one column, the loading footer spans both
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                    default:
                        return -1;
                }
            }
        });

        // Retry hides the error panel, shows the spinner and repeats the first-page request for
        // the current value of currentPage.
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lin_retry.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                loadFirstPage();
            }
        });
        // The service must exist before loadFirstPage runs, because callAllVideoApi builds each
        // call from it.
        service = Client.getClient().create(Service.class);
        loadFirstPage();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise it shows the exit dialog instead of
        // finishing, and only that dialog's confirm button leaves the screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            try {
                showRateDialog();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // History and favourites open 300 ms after the drawer starts closing, posted on the
        // drawer; the tag lookup keeps a second tap from stacking another copy of the same
        // fragment.
        if (id == R.id.action_history) {
            drawer.closeDrawer(GravityCompat.START);
            drawer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.w("devlog", "log1");
                    final Fragment fragment = getFragmentManager().findFragmentByTag("history");
                    if (fragment == null) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        Recent_History.newInstance().show(ft, "history");
                    }
                    Log.w("devlog", "log2");
                }
            }, 300);
        } else if (id == R.id.action_favourite) {
            drawer.closeDrawer(GravityCompat.START);
            drawer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Fragment fragment = getFragmentManager().findFragmentByTag("favourite");
                    if (fragment == null) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        Fragment_Fav.newInstance().show(ft, "favourite");
                    }
                }
            }, 300);
        } else if (id == R.id.action_privacy) {
            // Privacy is shown at once, without the delay used for history and favourites.
            drawer.closeDrawer(GravityCompat.START);
            final Fragment fragment = getFragmentManager().findFragmentByTag("privacy");
            if (fragment == null) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                FragmentPrivacy.newInstance().show(ft, "privacy");
            }
        } else if (id == R.id.action_rate) {
            drawer.closeDrawer(GravityCompat.START);
            RateApp();
        } else if (id == R.id.action_feedback) {
            drawer.closeDrawer(GravityCompat.START);
            RateApp();
        } else if (id == R.id.action_share) {
            drawer.closeDrawer(GravityCompat.START);
            shareApp();
        }
        // Returning true marks the item as handled in every branch, including ids not matched
        // above.
        return true;
    }

    /**
     * Used for the first load, the retry button and pull-to-refresh; it replaces the whole list
     * with the page at currentPage, which is PAGE_START on first start and after a refresh.
     */
    private void loadFirstPage() {
        Log.d(TAG, "loadFirstPage: ");
        callAllVideoApi().enqueue(new Callback<VideoHeaderModel>() {
            @Override
            public void onResponse(Call<VideoHeaderModel> call, Response<VideoHeaderModel> response) {
                // A response without a body, such as an HTTP error, is sent to onFailure so both
                // outcomes share the same cleanup.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                refresh = false;
                // A reloaded first page starts paging over, so the last page is not reached yet.
                isLastPage = false;
                refreshlayout.setRefreshing(false);
                lin_retry.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                Log.w("response", " " + response.message());
                List<VideoModel> results = fetchResults(response);
                // Clearing before adding means a refresh replaces the grid instead of appending to
                // it.
                adapter.clearList();
                adapter.addAll(results);
                try {
                    // Page size and count arrive as strings; if either fails to parse, TOTAL_PAGES
                    // keeps its earlier value.
                    paginationCount(Integer.parseInt(response.body().getPageSize()), Integer.parseInt(response.body().getCount()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Example: 45 videos at 20 per page gives TOTAL_PAGES 3; on page 1 the footer is
                // added so scrolling can load page 2.
                if (currentPage < TOTAL_PAGES) adapter.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<VideoHeaderModel> call, Throwable t) {
                refreshlayout.setRefreshing(false);
                progress_bar.setVisibility(View.GONE);
                try {
                    // With nothing on screen the retry panel appears; with items already shown,
                    // the old list stays and only a toast appears.
                    if (adapter.getItemCount() < 1) {
                        lin_retry.setVisibility(View.VISIBLE);
                    } else {
                        // A failed refresh restores the page reached before it; otherwise a page
                        // number above 1 is stepped back by one.
                        if (refresh)
                            currentPage = last_page_count;
                        else if (currentPage > 1)
                            currentPage = currentPage - 1;
                        lin_retry.setVisibility(View.GONE);
                        Toast.makeText(AppController.getInstance(), "Network Error", Toast.LENGTH_SHORT).show();
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Ceiling division of count by pagesize: a count of 40 at 20 per page gives 2 pages, and 41
     * gives 3. A pagesize of 0 throws ArithmeticException, which the caller's
     * NumberFormatException handler does not catch.
     */
    private void paginationCount(int pagesize, int count) {
        if (count % pagesize == 0)
            TOTAL_PAGES = count / pagesize;
        else
            TOTAL_PAGES = (count / pagesize) + 1;
    }

    private List<VideoModel> fetchResults(Response<VideoHeaderModel> response) {
        // The callers send an error response with no body to onFailure first.
        return response.body().getAllVideos();
    }

    /**
     * Appends the page at currentPage, already advanced by loadMoreItems, to the end of the grid.
     */
    private void loadNextPage() {
        Log.w("loadNextPage", "loadNextPage: " + currentPage);
        callAllVideoApi().enqueue(new Callback<VideoHeaderModel>() {
            @Override
            public void onResponse(Call<VideoHeaderModel> call, Response<VideoHeaderModel> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The footer is removed before appending so the new videos follow the last real
                // item; a new footer is added after them if more pages remain.
                adapter.removeLoadingFooter();
                isLoading = false;

                List<VideoModel> results = fetchResults(response);
                adapter.addAll(results);
                // Unlike the first page, this test uses !=: with TOTAL_PAGES 3, page 2 adds a
                // footer and page 3 sets isLastPage.
                if (currentPage != TOTAL_PAGES) adapter.addLoadingFooter();
                else isLastPage = true;
            }

            @Override
            public void onFailure(Call<VideoHeaderModel> call, Throwable t) {
                // The next scroll to the end asks for the same page again.
                isLoading = false;
                currentPage = currentPage - 1;
                t.printStackTrace();
            }
        });
    }

    /**
     * Every list request, first page or next, asks the service for currentPage, so callers must
     * set that field before calling.
     */
    private Call<VideoHeaderModel> callAllVideoApi() {
        return service.getAllVideo(
                currentPage
        );
    }


    /**
     * Each shortcut tile opens its own activity, while search and the menu icon act within this
     * screen.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.lin_wallpaper:
                startActivity(new Intent(getApplicationContext(), WallpaperActivity.class));
                break;

            case R.id.lin_hot:
                startActivity(new Intent(getApplicationContext(), CategoryActivity.class));
                break;

            case R.id.lin_whatsapp:
                startActivity(new Intent(getApplicationContext(), WhatsAppStatus.class));
                break;

            case R.id.lin_movie:
                startActivity(new Intent(getApplicationContext(), Activity_Movie.class));
                break;

            case R.id.lin_sayari:
                startActivity(new Intent(getApplicationContext(), AcivityCategoryShayri.class));
                break;

            case R.id.card_search:
                try {
                    // Search opens only if no fragment tagged "search" is already attached.
                    final Fragment searchFragment = getFragmentManager().findFragmentByTag("search");
                    if (searchFragment == null) {
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        Fragment_Search.newInstance().show(ft, "search");
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.img_menu:
                final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
                break;
        }
    }

    @Override
    public void videoOnClick(final List<VideoModel> list_movies, int position) {
        try {
            ad_position = position;
            list_item = list_movies;
            // mInterstitialAd is created in onResume, which runs before the user can tap a video.
            if (mInterstitialAd.isLoaded()) {
                // The player is not started here; it opens from the ad's onAdClosed, using the
                // list and position stored above.
                mInterstitialAd.show();
            } else {
                Intent i = new Intent(AppController.getInstance(), Video_player.class);
                i.putExtra("title", list_movies.get(position).getTitle());
                i.putExtra("youtube_id", list_movies.get(position).getVideo_id());
                // The whole list goes to the player as a Serializable extra; if the runtime list
                // is not Serializable, the cast throws and the catch below swallows it.
                i.putExtra("my_list", (Serializable) list_movies);
                startActivity(i);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The subject is the app's label; the body is a fixed message followed by the store page for
     * this package, offered through a chooser.
     */
    private void shareApp() {
        int applicationNameId = AppController.getInstance().getApplicationInfo().labelRes;
        final String appPackageName = AppController.getInstance().getPackageName();
        final Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getString(applicationNameId));
        String text = "Download the latest " + getString(R.string.app_name) + " app.\nDownload this at:";
        String link = "http://play.google.com/store/apps/details?id=" + appPackageName;
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(Intent.EXTRA_TEXT, text + " " + link);
        startActivity(Intent.createChooser(i, "Share link:"));
    }

    /**
     * Opens the store app through its market scheme; if no app handles that,
     * ActivityNotFoundException falls back to the store's web page, and the outer catch covers a
     * failure of that fallback too.
     */
    private void RateApp() {
        try {
            Uri uri = Uri.parse("market://details?id=" + AppController.getInstance().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AppController.getInstance().getPackageName())));
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The banner is only shown after an ad loads: a failure hides the view and success shows it.
     */
    private void loadAds() {
        final AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int error) {
                try {
                    adView.setVisibility(View.GONE);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                try {
                    adView.setVisibility(View.VISIBLE);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * A fresh interstitial is built and requested every time the screen resumes, so an ad shown
     * before opening the player is replaced when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            BigAds();
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The request registers a test device, and the close listener opens the player for the video
     * saved by videoOnClick.
     */
    private void BigAds() {
        mInterstitialAd = new InterstitialAd(AppController.getInstance());
        mInterstitialAd.setAdUnitId(getString(R.string.big_add));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent i = new Intent(AppController.getInstance(), Video_player.class);
                i.putExtra("title", list_item.get(ad_position).getTitle());
                i.putExtra("youtube_id", list_item.get(ad_position).getVideo_id());
                i.putExtra("my_list", (Serializable) list_item);
                startActivity(i);
            }
        });
    }

    /**
     * Builds the exit dialog from a custom layout with a transparent window: cancel dismisses it,
     * rate opens the store, and yes dismisses it and finishes through the superclass back
     * handling.
     */
    private void showRateDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setCancelable(true);
        View dialoglayout = getLayoutInflater().inflate(R.layout.custom_dialog_rate, null);
        dialog.setView(dialoglayout);
        Button btn_yes = (Button) dialoglayout.findViewById(R.id.btn_yes);
        Button btn_rate = (Button) dialoglayout.findViewById(R.id.btn_rate);
        ImageView image_cancel = (ImageView) dialoglayout.findViewById(R.id.image_cancel);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        image_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RateApp();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialog.dismiss();
                    // MainActivity.super skips this class's onBackPressed override, which would
                    // only show this dialog again.
                    MainActivity.super.onBackPressed();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The dialog is not shown while the activity is finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Without a connection the spinner is stopped and nothing loads. Otherwise the reset runs in a
     * post after the spinner is turned on: the page is saved to last_page_count, refresh is
     * flagged and page one is requested.
     */
    @Override
    public void onRefresh() {
        if (!SD.isInternetAvailable(getApplicationContext())) {
            try {
                refreshlayout.setRefreshing(false);
            } catch (Exception e) {
            }
        } else {
            refreshlayout.setRefreshing(true);
            refreshlayout.post(new Runnable() {
                public void run() {
                    last_page_count = currentPage;
                    refresh = true;
                    currentPage = PAGE_START;
                    loadFirstPage();
                }
            });
        }
    }
}
