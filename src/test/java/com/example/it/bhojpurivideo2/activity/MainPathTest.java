/*
 * Follows the main feed and the routes into and out of it. Most tests call startApp, wait for the
 * feed, and then drive it. They scroll to load pages, tap rows, pull to refresh, use the drawer,
 * menu and back button, or start SplashActivity with notification extras. The server is stopped,
 * or its base is changed, to check the retry paths. feed, title and failNextPageThenScrollAgain
 * are static so that PlayerTest and ShayariTest can reuse them.
 */
package com.example.it.bhojpurivideo2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.it.bhojpurivideo2.AppTest;
import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.util.SD;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainPathTest extends AppTest {

    /**
     * The Play Store URI for the app's own package, expected from both the rate action and the
     * rate button in the exit dialog.
     */
    static final String STORE = "market://details?id=com.example.it.bhojpurivideo2";

    /**
     * Waits only for a non-empty adapter; callers check exact counts themselves.
     */
    static RecyclerView feed(MainActivity main) {
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /**
     * The row must be laid out, or the holder lookup returns null.
     */
    static String title(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_title)).getText().toString();
    }

    /** Scrolls to the end and waits until the list has the given count. */
    static void scrollToEnd(RecyclerView rv, int expected) {
        // Scrolling to the last adapter item, the footer while more pages remain, lets the
        // pagination listener ask for the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> rv.getAdapter().getItemCount() == expected);
    }

    /** Scrolls to the footer at 20 with the server down, then restarts it and scrolls again. */
    static void failNextPageThenScrollAgain(RecyclerView rv) throws Exception {
        // The server stops before the scroll so that the page request made at the footer fails.
        server.stop();
        rv.scrollToPosition(20);
        // Two seconds of looper time let the failed request finish and its error handling run.
        idle(2000);
        server.start();
        // A small scroll back raises another onScrolled while still near the end, so the listener
        // asks again for the page that failed.
        rv.scrollBy(0, -10);
    }

    @Test
    public void startShowsFirstPageWithFooter() {
        RecyclerView rv = feed(startApp());
        // A first page of 20 videos plus the loading footer gives 21 items.
        assertEquals(21, rv.getAdapter().getItemCount());
        assertEquals("Romantic Duet Song 13", title(rv, 0));
        // View type 1 is the footer at index 20; scrollingLoadsNextPagesUntilTheLast shows type 0
        // for a video row.
        assertEquals(1, rv.getAdapter().getItemViewType(20));
    }

    @Test
    public void notificationVideoOpensPlayerAndBackOpensMainAsNewTask() {
        // The content arrives with quotes around the id; the player is expected to receive the
        // bare vid00007xyz.
        Intent intent = new Intent().putExtra("content", "\"vid00007xyz\"").putExtra("mode", "video").putExtra("title", "Holi");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Video_player player = open(splash, Video_player.class);
        assertEquals("vid00007xyz", player.getIntent().getStringExtra("youtube_id"));
        assertEquals("Holi", ((TextView) player.findViewById(R.id.txt_title)).getText().toString());
        player.onBackPressed();
        Intent main = nextStarted(player);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags must be exactly these two, so back from a notification starts Main in a new,
        // cleared task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void notificationAppUpdateOpensStorePage() {
        Intent intent = new Intent().putExtra("content", "com.example.other").putExtra("mode", "app_update").putExtra("title", "New");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // In app_update mode the content is the package name put into the store URI.
        assertEquals(Uri.parse("market://details?id=com.example.other"), nextStarted(splash).getData());
    }

    @Test
    public void scrollingLoadsNextPagesUntilTheLast() {
        RecyclerView rv = feed(startApp());
        // 41 is 40 videos plus the footer. 45 is the last page, with no footer, so index 44 is a
        // video row of type 0.
        scrollToEnd(rv, 41);
        scrollToEnd(rv, 45);
        assertEquals(0, rv.getAdapter().getItemViewType(44));
    }

    @Test
    public void failedFirstLoadShowsRetryAndRetryLoads() throws Exception {
        // Stopped before launch, so the very first feed request fails.
        server.stop();
        MainActivity main = startApp();
        View retry = main.findViewById(R.id.lin_retry);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        server.start();
        main.findViewById(R.id.btn_retry).performClick();
        assertEquals(21, feed(main).getAdapter().getItemCount());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void httpErrorShowsRetry() {
        // Appending "gone/" moves every URL built from the base, and the test expects retry on an
        // HTTP error rather than on a refused connection.
        SD.setServer(server.url() + "gone/");
        View retry = startApp().findViewById(R.id.lin_retry);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        RecyclerView rv = feed(startApp());
        failNextPageThenScrollAgain(rv);
        scrollToEnd(rv, 41);
    }

    @Test
    public void pullDownReloadsFirstPageAndPagingStartsOver() {
        MainActivity main = startApp();
        RecyclerView rv = feed(main);
        scrollToEnd(rv, 41);
        scrollToEnd(rv, 45);
        rv.scrollToPosition(0);
        View layout = main.findViewById(R.id.refreshlayout);
        long t = SystemClock.uptimeMillis();
        // The comma update adds 50 before choosing the action, so the events are DOWN at y=0, MOVE
        // at 50 to 250 and UP at 300: a 300-pixel drag that sets off the refresh layout.
        for (int y = 0, action = MotionEvent.ACTION_DOWN; y <= 300; y += 50, action = y < 300 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100, y, 0));
        }
        // Back to 21 items means the list was replaced by page one. The next scroll reaching 41
        // shows the page count restarted too.
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        scrollToEnd(rv, 41);
    }

    @Test
    public void tappedVideoOpensPlayerWithFeedAsPlaylist() {
        MainActivity main = startApp();
        RecyclerView rv = feed(main);
        String title = title(rv, 2);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Video_player player = open(main, Video_player.class);
        assertEquals("vid00003xyz", player.getIntent().getStringExtra("youtube_id"));
        assertEquals(title, player.getIntent().getStringExtra("title"));
        // The playlist holds the 20 videos without the footer row.
        assertEquals(20, ((RecyclerView) player.findViewById(R.id.rv_playlist)).getAdapter().getItemCount());
    }

    @Test
    public void menuImageOpensAndClosesDrawer() {
        MainActivity main = startApp();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        main.findViewById(R.id.img_menu).performClick();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.findViewById(R.id.img_menu).performClick();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void rateOpensStoreAndFeedbackFallsBackToWebPage() {
        MainActivity main = startApp();
        main.findViewById(R.id.action_rate).performClick();
        assertEquals(Uri.parse(STORE), nextStarted(main).getData());
        // From here an intent that nothing resolves throws on start. The rate click above ran
        // before this, so its store intent was recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.it.bhojpurivideo2"));
        // Only the web URL gets a resolver, so feedback's store intent cannot start and the web
        // page intent is expected instead.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        main.findViewById(R.id.action_feedback).performClick();
        assertEquals(web.getData(), nextStarted(main).getData());
    }

    @Test
    public void shareOffersAppNameAndLinkThroughChooser() {
        MainActivity main = startApp();
        main.findViewById(R.id.action_share).performClick();
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bhojpuri Video", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.example.it.bhojpurivideo2"));
    }

    @Test
    public void backClosesDrawerThenAsksThroughRateDialog() {
        MainActivity main = startApp();
        main.findViewById(R.id.img_menu).performClick();
        main.onBackPressed();
        assertFalse(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.image_cancel).performClick();
        assertFalse(dialog.isShowing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        assertEquals(Uri.parse(STORE), nextStarted(main).getData());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(main.isFinishing());
    }
}
