// Stands in for the YouTube Android Player API's YouTubeBaseActivity: the activity hosting a player view.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
