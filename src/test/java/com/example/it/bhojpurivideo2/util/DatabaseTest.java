/*
 * Robolectric tests of BhojpuriTube_Database on the application context. They check three things:
 * the recent list keeps fifty entries, newest first, and moves a repeat to the top; favourite
 * lookup matches ids exactly, case included; and onUpgrade empties both lists. The helper video
 * builds an App_Model whose url path is the id.
 */
package com.example.it.bhojpurivideo2.util;

import static org.junit.Assert.assertEquals;

import com.example.it.bhojpurivideo2.model.App_Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final BhojpuriTube_Database db = new BhojpuriTube_Database(RuntimeEnvironment.getApplication());

    private static App_Model video(String id) {
        App_Model item = new App_Model();
        item.setSong_url_path(id);
        item.setSong_name("Title " + id);
        return item;
    }

    @Test
    public void recentKeepsFiftyNewestFirstAndMovesARepeatUp() {
        // Inserting v1 to v52 leaves v3 to v52. Re-inserting v10 moves it to the front instead of
        // adding a row, so v52 is second and v3 stays last. A duplicate row would have pushed v3
        // out and left v4 last.
        for (int i = 1; i <= 52; i++) db.insert_SONG_IN_RECENT(video("v" + i));
        db.insert_SONG_IN_RECENT(video("v10"));
        List<App_Model> recent = db.get_all_RECENT_songs();
        assertEquals(50, recent.size());
        assertEquals("v10", recent.get(0).getSong_url_path());
        assertEquals("v52", recent.get(1).getSong_url_path());
        assertEquals("v3", recent.get(49).getSong_url_path());
    }

    @Test
    public void favouriteCheckMatchesTheExactId() {
        db.add_VideoToFav(video("abc"));
        assertEquals(1, db.checkFav("abc"));
        assertEquals(0, db.checkFav("ABC"));
    }

    @Test
    public void upgradeStartsBothListsAfresh() {
        db.insert_SONG_IN_RECENT(video("a"));
        db.add_VideoToFav(video("a"));
        // Called directly on the open database, from version 1 to 2.
        db.onUpgrade(db.getWritableDatabase(), 1, 2);
        assertEquals(0, db.getSongsCount_in_RECENT());
        assertEquals(0, db.getSongsCount_in_Fav());
    }
}
