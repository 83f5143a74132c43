// Stands in for the YouTube Android Player API's YouTubeInitializationResult: why a player did or did not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, INTERNAL_ERROR, NETWORK_ERROR, SERVICE_MISSING, SERVICE_DISABLED, INVALID_APPLICATION_SIGNATURE
}
