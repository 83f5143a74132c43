// Stands in for the YouTube Android Player API's YouTubePlayer interface and its listeners.
package com.google.android.youtube.player;

/**
 * Declares only seven of the player's calls; the real interface also has play, pause,
 * seekToMillis, cueVideo and getDurationMillis, among others.
 */
public interface YouTubePlayer {
    void loadVideo(String videoId);
    void loadVideo(String videoId, int startMillis);
    void release();
    int getCurrentTimeMillis();
    void setPlayerStyle(PlayerStyle style);
    void setPlayerStateChangeListener(PlayerStateChangeListener listener);
    void setPlaybackEventListener(PlaybackEventListener listener);

    enum PlayerStyle { DEFAULT, MINIMAL, CHROMELESS }

    enum ErrorReason { NETWORK_ERROR, NOT_PLAYABLE, INTERNAL_ERROR, UNKNOWN }

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();
        void onPaused();
        void onStopped();
        void onBuffering(boolean isBuffering);
        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();
        void onLoaded(String videoId);
        void onAdStarted();
        void onVideoStarted();
        void onVideoEnded();
        void onError(ErrorReason reason);
    }
}
