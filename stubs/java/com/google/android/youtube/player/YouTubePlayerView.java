// Stands in for the YouTube Android Player API's YouTubePlayerView: shows the id of the video it plays.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView screen;
    private PlainPlayer player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        screen.setGravity(Gravity.CENTER);
        screen.setTextColor(Color.WHITE);
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initialize(String apiKey, YouTubePlayer.OnInitializedListener listener) {
        // Ignores the API key and always succeeds, unlike the library.
        PlainPlayer made = new PlainPlayer(screen);
        player = made;
        // Through the main looper, so it comes even while the view is not yet attached.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationSuccess(this, made, false));
    }

    public PlainPlayer getPlayer() {
        return player;
    }
}
