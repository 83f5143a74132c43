/*
 * Robolectric tests that open MainActivity's history, favourite, privacy and search dialogs by
 * clicking views, then check what each dialog lists, what its rows do and what ends up in
 * BhojpuriTube_Database. The helper dialog clicks a view, waits for the tagged DialogFragment and
 * returns its showing Dialog. The history and favourite tests use play to start a Video_player
 * straight from an Intent, which is how they record videos before opening a dialog. Each test
 * begins with startApp and reads rows by child index through title.
 */
package com.example.it.bhojpurivideo2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.it.bhojpurivideo2.AppTest;
import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.activity.MainActivity;
import com.example.it.bhojpurivideo2.activity.Video_player;
import com.example.it.bhojpurivideo2.model.VideoModel;
import com.example.it.bhojpurivideo2.util.BhojpuriTube_Database;
import com.example.it.bhojpurivideo2.util.SD;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class DialogsTest extends AppTest {

    /**
     * Fails unless the dialog is showing. The cast assumes the fragment stored under the tag is a
     * DialogFragment.
     */
    private static Dialog dialog(MainActivity main, int item, String tag) {
        main.findViewById(item).performClick();
        // A fragment transaction committed by the click runs later on the main looper, so the
        // fragment may not be findable straight after performClick.
        waitFor(() -> main.getFragmentManager().findFragmentByTag(tag) != null);
        Dialog dialog = ((DialogFragment) main.getFragmentManager().findFragmentByTag(tag)).getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Bypasses any list tap and builds the player with Robolectric's setup, which runs it through
     * create, start and resume. The list extra is empty, so the player gets no related videos.
     */
    private static Video_player play(MainActivity main, String id, String title) {
        Intent i = new Intent(main, Video_player.class).putExtra("youtube_id", id).putExtra("title", title)
                .putExtra("my_list", new ArrayList<VideoModel>());
        return Robolectric.buildActivity(Video_player.class, i).setup().get();
    }

    /**
     * In the stub RecyclerView every item gets a child view, in item order, so row is the item's
     * position even when the row lies off screen.
     */
    private static String title(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.txt_title)).getText().toString();
    }

    /**
     * Builds the filter the player is expected to have set on the heart and compares it with the
     * heart image's current filter.
     */
    private static void assertHeart(int color, Video_player player) {
        assertEquals(new PorterDuffColorFilter(player.getColor(color), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) player.findViewById(R.id.img_fav)).getColorFilter());
    }

    @Test
    public void historyListsNewestFirstPlaysAndDeletes() {
        MainActivity main = startApp();
        play(main, "vid00001xyz", "Romantic Duet Song 13").onBackPressed();
        play(main, "vid00002xyz", "Holi Dance Song 8").onBackPressed();
        // The second play is expected at the top, so row 0 is the Holi video and row 1 the
        // Romantic one.
        RecyclerView rv = dialog(main, R.id.action_history, "history").findViewById(R.id.rv);
        assertEquals(2, rv.getChildCount());
        assertEquals("Holi Dance Song 8", title(rv, 0));
        assertEquals("Romantic Duet Song 13", title(rv, 1));

        rv.getChildAt(0).findViewById(R.id.img_delete).performClick();
        assertEquals(1, rv.getChildCount());
        assertEquals("Romantic Duet Song 13", title(rv, 0));
        // Reads back through a separate database object, so the deletion is checked in storage as
        // well as on screen.
        assertEquals(1, new BhojpuriTube_Database(main).get_all_RECENT_songs().size());

        rv.getChildAt(0).performClick();
        Video_player player = open(main, Video_player.class);
        assertEquals("vid00001xyz", player.getIntent().getStringExtra("youtube_id"));
        assertEquals("Romantic Duet Song 13", ((TextView) player.findViewById(R.id.txt_title)).getText().toString());
    }

    @Test
    public void favouritePlaysAndRemoveUnselectsTheHeart() {
        MainActivity main = startApp();
        // Tapping the heart in a freshly started player is what stores the favourite that the
        // dialog then lists.
        play(main, "vid00006xyz", "Movie Night Part 3").findViewById(R.id.img_fav).performClick();
        RecyclerView rv = dialog(main, R.id.action_favourite, "favourite").findViewById(R.id.rv);
        assertEquals("Movie Night Part 3", title(rv, 0));
        rv.getChildAt(0).performClick();
        assertHeart(R.color.colorPrimary, open(main, Video_player.class));

        // The tap closed the dialog, so the drawer opens it again
        Dialog view = dialog(main, R.id.action_favourite, "favourite");
        // The rv found earlier belongs to the dialog that the tap closed, so it is fetched again
        // from the reopened one.
        rv = view.findViewById(R.id.rv);
        rv.getChildAt(0).findViewById(R.id.img_delete).performClick();
        assertEquals(0, rv.getChildCount());
        assertEquals(View.VISIBLE, view.findViewById(R.id.txt_empty).getVisibility());
        // checkFav gives 1 for a stored id and 0 otherwise, as DatabaseTest shows.
        assertEquals(0, new BhojpuriTube_Database(main).checkFav("vid00006xyz"));
        // A new player for the same id must read the removal from storage and show the unselected
        // tint.
        assertHeart(R.color.fav_color_unselect, play(main, "vid00006xyz", "Movie Night Part 3"));
    }

    @Test
    public void privacyShowsThePolicy() {
        MainActivity main = startApp();
        TextView text = dialog(main, R.id.action_privacy, "privacy").findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.privacy_policy), text.getText().toString());
    }

    @Test
    public void searchListsMatchesPlaysAndRefusesAnEmptyKeyword() {
        MainActivity main = startApp();
        Dialog view = dialog(main, R.id.card_search, "search");
        RecyclerView rv = view.findViewById(R.id.rv_search);
        EditText edt = view.findViewById(R.id.edt_search);
        edt.setText("MOVIE");
        view.findViewById(R.id.btn_search).performClick();
        // Results come back from a request, so the test waits for the first row instead of
        // asserting at once.
        waitFor(() -> rv.getChildCount() > 0);
        assertEquals(5, rv.getChildCount());
        // The keyword is upper case but the titles are not, so the match is expected to ignore
        // case.
        for (int i = 0; i < 5; i++) assertTrue(title(rv, i).startsWith("Movie Night Part"));

        rv.getChildAt(1).performClick();
        Intent i = open(main, Video_player.class).getIntent();
        assertEquals("vid00013xyz", i.getStringExtra("youtube_id"));
        // The player receives the whole result list of five, not just the tapped video; row 1 maps
        // to vid00013xyz.
        assertEquals(5, ((List<?>) i.getSerializableExtra("my_list")).size());

        // A request for an empty keyword would list all 45 videos
        edt.setText("  ");
        view.findViewById(R.id.btn_search).performClick();
        assertEquals("Enter a word to search", ShadowToast.getTextOfLatestToast());
        // Lets time pass so that a request, had one been sent, could have refilled the list; the
        // count staying at 5 shows it was not.
        idle(1000);
        assertEquals(5, rv.getChildCount());

        // An HTTP error is reported like a network failure
        SD.setServer(server.url() + "gone/");
        edt.setText("MOVIE");
        view.findViewById(R.id.btn_search).performClick();
        // The toast appears only after the failed request returns, hence the wait.
        waitFor(() -> "Network Error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
