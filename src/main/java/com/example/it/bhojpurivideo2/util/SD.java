package com.example.it.bhojpurivideo2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SD {

    /**
     * The server setting: Client and the URLs below are built from it. It points at this
     * machine; tests and the start point it at the stub server with setServer.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";
    public static String commonPK;
    public static String whatsapp_image_path;

    static {
        // Derives the other URLs from the default before any test or start calls setServer.
        setServer(BASE_URL);
    }

    public static void setServer(String baseUrl) {
        BASE_URL = baseUrl;
        commonPK = baseUrl + "api.php?";
        whatsapp_image_path = baseUrl + "images/";
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, info is null and the answer is false.
        return info != null && info.isConnected();
    }
}
