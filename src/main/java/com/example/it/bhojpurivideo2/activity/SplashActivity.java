/*
 * Shows a splash screen for two seconds, then opens the next screen from a background thread.
 * Optional "content", "mode" and "title" extras, as sent with a notification, choose that screen:
 * the main screen by default, a store page when the mode is "app_update", or the video player when
 * the mode is "video". Because onPause finishes the activity, the thread checks isFinishing before
 * it starts anything, so a splash the user has left opens nothing.
 */
package com.example.it.bhojpurivideo2.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.example.it.bhojpurivideo2.R;

public class SplashActivity extends AppCompatActivity {

    String content,mode,title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if(getIntent()!=null){
            try {
                // Double quotes are stripped, so "\"abc\"" becomes abc. Without a "content" extra,
                // getStringExtra returns null and replace throws; the catch leaves content null,
                // which later selects the main screen. If content is present but mode is missing,
                // content is set while mode and title stay null, so the main screen opens as well.
                content = getIntent().getStringExtra("content").replace("\"","");
                mode = getIntent().getStringExtra("mode").replace("\"","");
                title = getIntent().getStringExtra("title").replace("\"","");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // From API 19 the layout may draw under the system bars.
        if (Build.VERSION.SDK_INT >= 19) {
            Window w = getWindow();
            w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // After a short delay, open the main screen or handle the notification payload
        Thread timerThread = new Thread(){
            public void run(){
                try {
                    // The delay is 2000 ms, and an interrupt skips it.
                    sleep(2000);
                } catch(InterruptedException e){
                    e.printStackTrace();
                }finally{
                    // Back or Home during the delay finishes the splash, and nothing opens.
                    if(isFinishing()) return;
                    if(content==null){
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }else{
                        // Only "app_update" and "video" are handled, case-insensitively; any other
                        // mode opens the main screen.
                        if(mode!=null && mode.equalsIgnoreCase("app_update")){
                            NewApp();
                        }else if(mode!=null && mode.equalsIgnoreCase("video")){
                            // For a video, content carries the video id; the "from" extra marks a
                            // notification launch, which the player's Back handling checks.
                            Intent resultIntent=new Intent(getApplicationContext(),Video_player.class);
                            resultIntent.putExtra("title",title);
                            resultIntent.putExtra("youtube_id",content);
                            resultIntent.putExtra("from","notify");
                            startActivity(resultIntent);
                        }else{
                            startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        }
                    }
                }
            }
        };
        timerThread.start();


    }

    /**
     * Any pause finishes the splash, including the one caused by starting the next screen, so Back
     * from that screen never returns here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
    /**
     * Treats content as a store package id and opens it in the store app through a market: URI. If
     * no app handles that URI, startActivity throws and the web store page is opened instead. The
     * flags keep the store out of history and open it as a separate document task.
     */
    private void NewApp(){
        try {
            Uri uri = Uri.parse("market://details?id=" + content);
            Intent resultIntent = new Intent(Intent.ACTION_VIEW, uri);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

            try {
                startActivity(resultIntent);

            } catch (Exception e) {
                e.printStackTrace();
                resultIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + content));
                startActivity(resultIntent);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
