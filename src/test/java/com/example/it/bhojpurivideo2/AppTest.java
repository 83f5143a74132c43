package com.example.it.bhojpurivideo2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.it.bhojpurivideo2.activity.MainActivity;
import com.example.it.bhojpurivideo2.activity.SplashActivity;
import com.example.it.bhojpurivideo2.util.SD;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Runs the app against the stub server, started on a free port for each test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each class gets its own free port, so test classes never share a server.
        server = new StubServer(StubServer.freePort());
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        // SD is static and tests point it elsewhere (for example "gone/"), so it is reset to this
        // class's server before every test.
        SD.setServer(server.url());
    }

    /** Runs the main looper, with its clock, until the condition holds or ten seconds pass. */
    protected static void waitFor(BooleanSupplier condition) {
        // The ten-second limit is wall-clock time, while each round moves the looper's clock by
        // 100 ms, so delayed posts run too.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                // The short sleep lets background threads, such as network replies, post their
                // results to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for the given time, as when a request is left to fail. */
    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Runs through waitFor, so a time beyond ten seconds ends in its "timed out" failure.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The next screen that the activity started, waiting for starts made off the main thread. */
    protected static Intent nextStarted(Activity from) {
        // Peeking leaves the start queued, and getNextStartedActivity then removes it, so the next
        // call sees the next start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen that the activity started, checking it is the expected one. */
    protected static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the app as the launcher does: the splash, then the screen it opens. */
    protected static MainActivity startApp() {
        // The splash is built with no extras, and in that case it opens MainActivity.
        return open(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }
}
