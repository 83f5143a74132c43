/*
 * Follows the shayari path: the main screen's shayari button opens a category list, and each
 * category opens its shayari in pages. Helpers open these screens in order and wait for exact row
 * counts. The tests cover the paging footer, a failed next page, retry after network and HTTP
 * failures, share intents and the toolbar's up button.
 */
package com.example.it.bhojpurivideo2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.example.it.bhojpurivideo2.AppTest;
import com.example.it.bhojpurivideo2.R;
import com.example.it.bhojpurivideo2.util.SD;

import org.junit.Test;

public class ShayariTest extends AppTest {

    /**
     * Goes through startApp, so the splash and main screens are built first.
     */
    private static AcivityCategoryShayri categories() {
        MainActivity main = startApp();
        main.findViewById(R.id.lin_sayari).performClick();
        return open(main, AcivityCategoryShayri.class);
    }

    /**
     * Waits for the exact count, so a footer row counts as one item.
     */
    private static RecyclerView list(android.app.Activity activity, int count) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        return rv;
    }

    /** Opens the shayari of the category in that row; Love has 25, Dosti 5. */
    private static ActivityShayari shayari(int row) {
        AcivityCategoryShayri categories = categories();
        // Rows can be tapped only after all 3 categories are shown.
        list(categories, 3).findViewHolderForAdapterPosition(row).itemView.performClick();
        return open(categories, ActivityShayari.class);
    }

    @Test
    public void categoriesAreListedUnderShayari() {
        AcivityCategoryShayri categories = categories();
        RecyclerView rv = list(categories, 3);
        // The category screen's title is fixed, not taken from a category.
        assertEquals("Shayari", categories.getActionBar().getTitle());
        assertEquals("Dosti", MainPathTest.title(rv, 1));
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoads() throws Exception {
        server.stop();
        AcivityCategoryShayri categories = categories();
        View retry = categories.findViewById(R.id.lin_retry);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        server.start();
        categories.findViewById(R.id.btn_retry).performClick();
        list(categories, 3);
    }

    @Test
    public void categoryOpensItsShayariPageByPage() {
        ActivityShayari love = shayari(0);
        assertEquals("Love", love.getActionBar().getTitle());
        // 20 Love rows plus the footer make 21. Scrolling to the footer at 20 loads the last 5,
        // giving 25 with no footer, so row 24 is the 25th shayari.
        RecyclerView rv = list(love, 21);
        rv.scrollToPosition(20);
        list(love, 25);
        assertEquals("Love shayari 25", MainPathTest.title(rv, 24));
    }

    @Test
    public void failedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        ActivityShayari love = shayari(0);
        // Reuses the feed's helper: the page at position 20 fails and is asked for again on the
        // next scroll.
        MainPathTest.failNextPageThenScrollAgain(list(love, 21));
        list(love, 25);
    }

    @Test
    public void httpErrorShowsRetryOnBothScreens() {
        AcivityCategoryShayri categories = categories();
        // The row is tapped while the base is still good. The base changes before the shayari
        // screen is built, so only its request, and the later category request, go to the "gone/"
        // path.
        list(categories, 3).findViewHolderForAdapterPosition(0).itemView.performClick();
        SD.setServer(server.url() + "gone/");
        View shayariRetry = open(categories, ActivityShayari.class).findViewById(R.id.lin_retry);
        waitFor(() -> shayariRetry.getVisibility() == View.VISIBLE);
        View categoryRetry = categories().findViewById(R.id.lin_retry);
        waitFor(() -> categoryRetry.getVisibility() == View.VISIBLE);
    }

    @Test
    public void singlePageCategoryShowsNoFooter() {
        // Dosti fits in one page, so the count stays at exactly 5 with no footer row.
        list(shayari(1), 5);
    }

    @Test
    public void sharesThroughWhatsAppOrAnyApp() {
        ActivityShayari love = shayari(0);
        View row = list(love, 21).findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.lin_whatsapp_share).performClick();
        // Each share is wrapped in a chooser, so the send intent is read from EXTRA_INTENT.
        Intent send = nextStarted(love).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        // Row 1 is the second shayari, so its text is "Love shayari 2".
        assertEquals("Love shayari 2", send.getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.lin_other_share).performClick();
        send = nextStarted(love).getParcelableExtra(Intent.EXTRA_INTENT);
        // The other-share button sets no package, so the chooser can offer any app.
        assertNull(send.getPackage());
        assertEquals("Love shayari 2", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void upArrowGoesBack() {
        ActivityShayari love = shayari(0);
        ViewGroup toolbar = (ViewGroup) love.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The up arrow is the toolbar's ImageButton child, and clicking it must finish the
            // screen.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(love.isFinishing());
    }
}
