// Stands in for the player behind the YouTube Android Player API: keeps the video and its clock, decodes nothing.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

public class PlainPlayer implements YouTubePlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView screen;
    private String videoId;
    private int startMillis;
    private long loadedAt;
    private boolean released;
    private PlayerStateChangeListener stateListener;
    private PlaybackEventListener playbackListener;

    PlainPlayer(TextView screen) {
        this.screen = screen;
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    public void loadVideo(String videoId) {
        loadVideo(videoId, 0);
    }

    @Override
    public void loadVideo(String videoId, int startMillis) {
        if (released) throw new IllegalStateException("This YouTubePlayer has been released");
        this.videoId = videoId;
        this.startMillis = startMillis;
        loadedAt = SystemClock.uptimeMillis();
        screen.setText(videoId);
        if (stateListener != null) stateListener.onLoading();
        handler.post(() -> {
            if (released || !videoId.equals(this.videoId)) return;
            if (stateListener != null) {
                stateListener.onLoaded(videoId);
                stateListener.onVideoStarted();
            }
            if (playbackListener != null) playbackListener.onPlaying();
        });
    }

    @Override
    public void release() {
        if (released) return;
        startMillis = getCurrentTimeMillis();
        released = true;
        screen.setText("");
    }

    /**
     * Unlike the real player, this clock never pauses or stops at the video's end, and after
     * release it keeps returning the last reading where the real one throws IllegalStateException.
     */
    @Override
    public int getCurrentTimeMillis() {
        if (videoId == null || released) return startMillis;
        return startMillis + (int) (SystemClock.uptimeMillis() - loadedAt);
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        // A plain player has no controls to style.
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackListener = listener;
    }
}
