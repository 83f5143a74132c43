// Stands in for Google Mobile Ads' InterstitialAd: a full-screen ad that is never filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Unlike the library, setting the id twice does not throw.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(AdView.NO_FILL);
        });
    }

    public boolean isLoaded() {
        return false;
    }

    // Nothing is ever loaded, so there is nothing to show.
    public void show() {}
}
