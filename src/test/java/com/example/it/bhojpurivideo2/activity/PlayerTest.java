/*
 * Follows Video_player, opened either from the feed, where it gets the feed as its playlist, or
 * from a notification-style intent with no list, where it fetches one. The tests read the YouTube
 * view's current video id and the shown title. They tap playlist rows, end a video, press back,
 * and press the heart, then check the favourite and recent tables through a new
 * BhojpuriTube_Database on the player.
 */
package com.example.it.bhojpurivideo2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.it.bhojpurivideo2.AppTest;
import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.model.App_Model;
import com.example.it.bhojpurivideo2.util.BhojpuriTube_Database;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class PlayerTest extends AppTest {

    /** The player opened from the feed's third video. */
    private static Video_player playerFromFeed() {
        // Tapping feed row 2 opens the player on vid00003xyz. The wait lasts until the player view
        // reports a loaded id.
        MainActivity main = startApp();
        MainPathTest.feed(main).findViewHolderForAdapterPosition(2).itemView.performClick();
        Video_player player = open(main, Video_player.class);
        waitFor(() -> playing(player) != null);
        return player;
    }

    private static String playing(Video_player player) {
        return ((YouTubePlayerView) player.findViewById(R.id.youtube_player)).getPlayer().getVideoId();
    }

    private static String shownTitle(Video_player player) {
        return ((TextView) player.findViewById(R.id.txt_title)).getText().toString();
    }

    private static List<App_Model> favourites(Video_player player) {
        // A new database object is made on each call, so it reads whatever rows the activity has
        // written.
        return new BhojpuriTube_Database(player).get_all_FavouriteVideos();
    }

    @Test
    public void playsVideoAndShowsTitleAndPlaylist() {
        Video_player player = playerFromFeed();
        assertEquals("vid00003xyz", playing(player));
        assertEquals("Chhath Bhakti Geet 4", shownTitle(player));
        RecyclerView playlist = (RecyclerView) player.findViewById(R.id.rv_playlist);
        // The playlist keeps the feed order, so row 0 is the feed's first video, not the one
        // playing.
        assertEquals("Romantic Duet Song 13", MainPathTest.title(playlist, 0));
    }

    @Test
    public void withoutListFetchesFirstPageOrShowsReload() throws Exception {
        // With "from" set to notify and no my_list extra, the player has to request the first page
        // itself, which gives 20 rows.
        Intent intent = new Intent().putExtra("youtube_id", "vid00001xyz").putExtra("title", "Song").putExtra("from", "notify");
        Video_player player = Robolectric.buildActivity(Video_player.class, intent).setup().get();
        RecyclerView playlist = (RecyclerView) player.findViewById(R.id.rv_playlist);
        waitFor(() -> playlist.getAdapter().getItemCount() == 20);
        // The second player, built while the server is down, fails its fetch and shows the reload
        // text. The server is restarted so later tests in the class reach it.
        server.stop();
        player = Robolectric.buildActivity(Video_player.class, intent).setup().get();
        View reload = player.findViewById(R.id.txt_reload);
        waitFor(() -> reload.getVisibility() == View.VISIBLE);
        server.start();
    }

    @Test
    public void tappedPlaylistRowPlaysAndHeartSavesItsTitle() {
        Video_player player = playerFromFeed();
        RecyclerView playlist = (RecyclerView) player.findViewById(R.id.rv_playlist);
        String title = MainPathTest.title(playlist, 5);
        playlist.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Row 5 of the feed-order playlist carries vid00006xyz, and its title replaces the shown
        // one.
        assertEquals("vid00006xyz", playing(player));
        assertEquals(title, shownTitle(player));
        player.findViewById(R.id.img_fav).performClick();
        assertEquals(title, favourites(player).get(0).getSong_name());
    }

    @Test
    public void endedVideoPlaysNextAndBackRecordsIt() {
        Video_player player = playerFromFeed();
        // Calls the listener field directly to act as the end of playback. The next row after
        // vid00003xyz, vid00004xyz, must start.
        player.mPlayerStateChangeListener.onVideoEnded();
        assertEquals("vid00004xyz", playing(player));
        String title = shownTitle(player);
        // Back writes the video now playing, with its shown title, as the first recent entry.
        player.onBackPressed();
        App_Model recent = new BhojpuriTube_Database(player).get_all_RECENT_songs().get(0);
        assertEquals("vid00004xyz", recent.getSong_url_path());
        assertEquals(title, recent.getSong_name());
    }

    @Test
    public void heartAddsOnceAndTakesSelectedColour() {
        Video_player player = playerFromFeed();
        ImageView fav = (ImageView) player.findViewById(R.id.img_fav);
        fav.performClick();
        fav.performClick();
        // Two clicks must leave a single favourite row.
        assertEquals(1, favourites(player).size());
        int selected = player.getColor(R.color.colorPrimary);
        // PorterDuffColorFilter equality compares colour and mode, so the heart must be tinted
        // colorPrimary with SRC_ATOP.
        assertEquals(new PorterDuffColorFilter(selected, PorterDuff.Mode.SRC_ATOP), fav.getColorFilter());
    }
}
