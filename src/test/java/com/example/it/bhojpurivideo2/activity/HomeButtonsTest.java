/*
 * Checks the main screen's category buttons against the stub server. Each test opens a screen from
 * MainActivity, waits until its grid is filled from the reply, and checks the rows. For video
 * screens it then taps a row and reads the extras of the Video_player intent that starts. For
 * image screens it checks each cell's image URL and waits for the image to load. The first test
 * also stops the server so that it can check the retry path.
 */
package com.example.it.bhojpurivideo2.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.example.it.bhojpurivideo2.AppTest;
import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.model.VideoModel;
import com.example.it.bhojpurivideo2.util.SD;

import org.junit.Test;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

public class HomeButtonsTest extends AppTest {

    /** Taps the home button and checks the screen it opens and that screen's title. */
    private static <T extends Activity> T screen(MainActivity main, int button, Class<T> screen, String title) {
        // The click only queues an activity start; open() then builds that activity from the
        // recorded intent.
        main.findViewById(button).performClick();
        T opened = open(main, screen);
        assertEquals(title, opened.getActionBar().getTitle());
        return opened;
    }

    /** The screen's grid once the reply has filled it. */
    private static RecyclerView grid(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.recycler_view);
        // The adapter fills only after the reply arrives, so the main looper is run until rows
        // exist; by then the spinner must be hidden.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        return rv;
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            titles.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_title)).getText().toString());
        return titles;
    }

    private static Intent tap(Activity screen, RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent play = nextStarted(screen);
        assertEquals(Video_player.class.getName(), play.getComponent().getClassName());
        return play;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void hotListsHotVideosPlaysOneAndRetriesAFailedLoad() throws Exception {
        MainActivity main = startApp();
        // With the server down, the Hot screen's first request fails and shows the retry panel.
        server.stop();
        CategoryActivity hot;
        View retry;
        try {
            hot = screen(main, R.id.lin_hot, CategoryActivity.class, "Hot");
            retry = hot.findViewById(R.id.lin_retry);
            waitFor(() -> retry.getVisibility() == View.VISIBLE);
        } finally {
            // A fresh server on the port parsed from the old URL keeps the base address the app
            // already uses valid. The finally restores it even if the wait times out, so later
            // tests still have a server.
            server = new StubServer(URI.create(server.url()).getPort());
            server.start();
        }
        hot.findViewById(R.id.btn_retry).performClick();
        // Checked without waiting: the panel hides at the click, before any reply.
        assertEquals(View.GONE, retry.getVisibility());
        RecyclerView rv = grid(hot);
        assertEquals(asList("Hot Stage Show 1", "Hot Stage Show 2", "Hot Stage Show 3", "Hot Stage Show 4",
                "Hot Stage Show 5"), titles(rv));

        // Position 2 is the third row, so its title is "Hot Stage Show 3" and its id vid00022xyz,
        // the third of the five ids below.
        Intent play = tap(hot, rv, 2);
        assertEquals("Hot Stage Show 3", play.getStringExtra("title"));
        assertEquals("vid00022xyz", play.getStringExtra("youtube_id"));
        List<String> ids = new ArrayList<>();
        // The extra is read back as a raw Serializable, hence the unchecked cast. It must hold the
        // whole grid list in row order.
        for (VideoModel video : (List<VideoModel>) play.getSerializableExtra("my_list")) ids.add(video.getVideo_id());
        assertEquals(asList("vid00008xyz", "vid00015xyz", "vid00022xyz", "vid00029xyz", "vid00036xyz"), ids);
    }

    @Test
    public void movieListsMoviesAndPlaysOne() {
        Activity_Movie movies = screen(startApp(), R.id.lin_movie, Activity_Movie.class, "Movies");
        RecyclerView rv = grid(movies);
        assertEquals(asList("Movie Night Part 3", "Movie Night Part 4", "Movie Night Part 5", "Movie Night Part 1",
                "Movie Night Part 2"), titles(rv));
        // Row 3 holds "Movie Night Part 1" in the order shown above.
        assertEquals("vid00037xyz", tap(movies, rv, 3).getStringExtra("youtube_id"));
    }

    /** Each image of the screen's grid loads its file from the server's images path. */
    private void showsImages(int button, Class<? extends WhatsAppStatus> screen, String title, String... files) {
        RecyclerView rv = grid(screen(startApp(), button, screen, title));
        assertEquals(files.length, rv.getAdapter().getItemCount());
        for (int i = 0; i < files.length; i++) {
            NetworkImageView image = (NetworkImageView) rv.findViewHolderForAdapterPosition(i).itemView;
            // SD.whatsapp_image_path was rebuilt by pointAtServer as the server URL plus
            // "images/", so each URL names a file on the stub server.
            assertEquals(SD.whatsapp_image_path + files[i], image.getImageURL());
            // The adapter may set the URL before the download ends, so the test waits until a
            // drawable is present.
            waitFor(() -> image.getDrawable() != null);
        }
    }

    @Test
    public void whatsAppStatusShowsTheStatusImages() {
        showsImages(R.id.lin_whatsapp, WhatsAppStatus.class, "WhatsApp Status", "s1.png", "s2.png", "s3.png");
    }

    @Test
    public void wallpaperShowsTheWallpapers() {
        showsImages(R.id.lin_wallpaper, WallpaperActivity.class, "Wallpaper", "w1.png", "w2.png", "w3.png");
    }
}
