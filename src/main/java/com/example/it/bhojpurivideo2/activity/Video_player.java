/*
 * Plays a YouTube video above a list of suggested videos, and offers a favourite toggle and a
 * recent-videos record backed by a local database. The list comes from a serialized "my_list"
 * extra or, without it, from a paged server request parsed into VideoModel items. A tap on a list
 * item, or the end of the current video, loads another video, updates the title and recolours the
 * favourite icon from the database. The player is created in onResume when none is held and handed
 * back in onInitializationSuccess. onPause stores the position, and releasing the player in
 * onSaveInstanceState or onDestroy makes the next onResume initialize it again.
 */
package com.example.it.bhojpurivideo2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.adapter.Adapter_suggestive;
import com.example.it.bhojpurivideo2.model.App_Model;
import com.example.it.bhojpurivideo2.model.VideoModel;
import com.example.it.bhojpurivideo2.util.AppController;
import com.example.it.bhojpurivideo2.util.BhojpuriTube_Database;
import com.example.it.bhojpurivideo2.util.ConnectivityReceiver;
import com.example.it.bhojpurivideo2.util.DividerItemDecoration;
import com.example.it.bhojpurivideo2.util.SD;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video_player extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, ConnectivityReceiver.ConnectivityReceiverListener{
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    ProgressBar pb;
    TextView txt_reload,txt_title;
    private YouTubePlayerView youtube_player;
    private YouTubePlayer mPlayer;
    RecyclerView rv_playlist;
    private ArrayList<VideoModel> my_list=new ArrayList<VideoModel>();
    /**
     * Playback position in milliseconds, static and so shared by every instance. It is reset in
     * initialize_views, saved in onPause and used when loading a video.
     */
    public static int pause_time;
    Adapter_suggestive adapter_suggestive;
    /**
     * Result of db.checkFav for the current video, where a value above 0 means it is a favourite.
     * It is set to 1 after adding, so a second tap adds nothing.
     */
    private int check_fav = 0;
    ImageView img_fav;
    BhojpuriTube_Database db;

    String VIDEO_ID,TITLE;
    /**
     * Index in my_list of the video now playing; onVideoEnded advances from it.
     */
    int current_song_position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        // findIds must run first, because initialize_views uses the views and the my_list it sets
        // up.
        findIds();
        initialize_views();
    }

    private void findIds() {
        db=new BhojpuriTube_Database(getApplicationContext());
        pb=(ProgressBar) findViewById(R.id.pb);
        txt_reload=(TextView) findViewById(R.id.txt_reload);
        txt_title=(TextView) findViewById(R.id.txt_title);
        img_fav=(ImageView) findViewById(R.id.img_fav);
        rv_playlist=(RecyclerView)findViewById(R.id.rv_playlist);
        rv_playlist.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_playlist.setLayoutManager(mLayoutManager);
        rv_playlist.setItemAnimator(new DefaultItemAnimator());
        rv_playlist.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        this.youtube_player = (YouTubePlayerView) findViewById(R.id.youtube_player);
        // A passed list is used as is. Otherwise the request is only queued here, and Volley
        // delivers its response after onCreate returns, by which time initialize_views has created
        // the adapter the response notifies.
        if(getIntent().getSerializableExtra("my_list") != null){
            my_list = (ArrayList<VideoModel>)getIntent().getSerializableExtra("my_list");
        }else{
            fetchJson();
        }

    }

    private void initialize_views() {
        // A click only switches videos once the player exists; before initialization it records
        // the position and nothing else.
        adapter_suggestive = new Adapter_suggestive(this, my_list, new Adapter_suggestive.OnItemClick() {
            @Override
            public void onClick(int position) {

                try {
                    current_song_position = position;
                    VideoModel song = my_list.get(position);
                    if (mPlayer != null && song != null) {
                        VIDEO_ID=song.getVideo_id();
                        mPlayer.loadVideo(VIDEO_ID);
                        TITLE=song.getTitle();
                        txt_title.setText(song.getTitle());
                        if (VIDEO_ID.trim() != null) {
                            check_fav = db.checkFav(VIDEO_ID);
                            if (check_fav > 0) {
                                img_fav.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                            } else {
                                img_fav.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.fav_color_unselect));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        rv_playlist.setAdapter(adapter_suggestive);
        Intent intent = getIntent();
        // Reset so a newly opened video starts at 0 instead of a position left by an earlier
        // instance in the static field.
        pause_time = 0;
        // The extras and "youtube_id" must be present, or this throws; the id is trimmed before
        // any comparison or load.
        VIDEO_ID=intent.getExtras().getString("youtube_id").trim();
        Log.w("VIDEO_ID"," ggg  "+VIDEO_ID);
        TITLE=intent.getExtras().getString("title");
        txt_title.setText(TITLE);
        // The playlist position of the opened video, so that the next one follows it.
        for (int i = 0; i < my_list.size(); i++) {
            // If the id occurs more than once, the last match wins: in the list [a, b, a], id a
            // gives position 2. With no match the position stays 0.
            if (VIDEO_ID.equals(my_list.get(i).getVideo_id())) current_song_position = i;
        }

        if (VIDEO_ID.trim() != null) {
            check_fav = db.checkFav(VIDEO_ID);
            if (check_fav > 0) {
                img_fav.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            } else {
                img_fav.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.fav_color_unselect));
            }
        }

        txt_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchJson();
            }
        });

        img_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Favourites are only added here; tapping an already favourite video does nothing.
                if (check_fav < 1) {
                    try {
                        App_Model item = new App_Model();
                        item.setSong_url_path(VIDEO_ID);
                        item.setSong_name(TITLE);
                        db.add_VideoToFav(item);
                        img_fav.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                        Toast.makeText(getApplicationContext(), "Video Added To Favourite list", Toast.LENGTH_SHORT).show();
                        check_fav = 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Shows the progress bar and requests page 1 of "allVideos". Each array entry gives
     * player_content as the video id and vid_title as the title. Any error shows the reload text,
     * whose click calls this method again.
     */
    private void fetchJson() {
        pb.setVisibility(View.VISIBLE);
        txt_reload.setVisibility(View.GONE);
        String url = SD.commonPK+"action=allVideos"+"&page=1";
        Log.w("Video_player_url", url);
        StringRequest string_request = new StringRequest(
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        pb.setVisibility(View.GONE);
                        txt_reload.setVisibility(View.GONE);
                        // The list is cleared before parsing, so a malformed response leaves it
                        // empty, apart from items added before the failing entry, and offers a reload.
                        my_list.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "count" throws JSONException like any malformed response,
                            // so the reload text is shown.
                            final String Count=jsonObject.getString("count");
                            Log.w("count_page",Count);
                            JSONArray arr = jsonObject.getJSONArray("allVideos");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject object = arr.getJSONObject(i);
                                VideoModel item = new VideoModel();
                                item.setVideo_id(object.getString("player_content"));
                                item.setTitle(object.getString("vid_title"));
                                my_list.add(item);
                            }
                            adapter_suggestive.notifyDataSetChanged();
                        } catch (JSONException e) {
                            txt_reload.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pb.setVisibility(View.GONE);
                        txt_reload.setVisibility(View.VISIBLE);
                    }
                }
        );

        AppController.getInstance().addToRequestQueue(string_request);
    }

    @Override
    public void onSaveInstanceState(Bundle sis) {
        try {
            if(mPlayer!=null){
                mPlayer.release();
                mPlayer=null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onSaveInstanceState(sis);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for connectivity changes; onNetworkConnectionChanged ignores them.
        AppController.getInstance().setConnectivityListener(this);
        try{
            if(mPlayer!=null){
                // Continues the current video from the position stored in onPause.
                mPlayer.loadVideo(VIDEO_ID,pause_time);
            }else{
                Log.w("backtoresume","hey");
                // Initialization is asynchronous, and its result arrives in
                // onInitializationSuccess or onInitializationFailure.
                youtube_player.initialize(API_KEY, this);
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            if(mPlayer!=null) {
                // Saves the position so that onResume, or a new initialization, resumes there.
                pause_time = mPlayer.getCurrentTimeMillis();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            if(mPlayer!=null){
                mPlayer.release();
                mPlayer=null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
        mPlayer=player;
        // When the player restored its own state, the video is not loaded again.
        if(!wasRestored){
            try {

                player.loadVideo(VIDEO_ID, pause_time);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            // Of the two listeners, only the state listener's onVideoEnded acts.
            player.setPlayerStateChangeListener(mPlayerStateChangeListener);
            player.setPlaybackEventListener(mPlaybackEventListener);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
    }

    YouTubePlayer.PlaybackEventListener mPlaybackEventListener = new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onPlaying() {

        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onBuffering(boolean b) {

        }

        @Override
        public void onSeekTo(int i) {

        }
    };

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    YouTubePlayer.PlayerStateChangeListener mPlayerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {

        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {

            // Auto-play the next video in the playlist
            try {
                // Playback stops after the last item. With 5 items, position 4 does not advance,
                // while position 2 loads item 3 and sets the position to 3.
                if (current_song_position < my_list.size() - 1) {
                    if(mPlayer!=null) {
                        VideoModel song = my_list.get(current_song_position + 1);
                        VIDEO_ID=song.getVideo_id();
                        TITLE=song.getTitle();
                        txt_title.setText(song.getTitle());
                        current_song_position++;
                            mPlayer.loadVideo(VIDEO_ID);
                            check_fav = db.checkFav(VIDEO_ID);
                            if (check_fav > 0) {
                                img_fav.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                            } else {
                                img_fav.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.fav_color_unselect));
                            }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {

        }
    };

    @Override
    public void onBackPressed() {
        // A notification launch, marked by "from", replaces the whole task with a fresh main
        // screen, so Back leads there instead of leaving the app.
        if(getIntent().getStringExtra("from")!=null){
            Intent intent = new Intent(getApplication(),MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }else{
            super.onBackPressed();

        }

        // The video is recorded as recent on both paths, using the current VIDEO_ID and TITLE, so
        // an auto-advanced video is the one stored.
        try {
            App_Model item=new App_Model();
            item.setSong_url_path(VIDEO_ID);
            item.setSong_name(TITLE);
            db.insert_SONG_IN_RECENT(item);
        }catch (Exception e ){
            e.printStackTrace();
        }
    }

}
