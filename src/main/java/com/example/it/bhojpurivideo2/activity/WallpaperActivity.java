package com.example.it.bhojpurivideo2.activity;

/**
 * The Wallpaper button's screen: WhatsAppStatus on the server's wallpapers.
 */
public class WallpaperActivity extends WhatsAppStatus {

    @Override
    protected String action() {
        // Sent as the action query of getImages; the server answers wallpapers.
        return "wallpaper";
    }

    @Override
    protected String title() {
        return "Wallpaper";
    }
}
