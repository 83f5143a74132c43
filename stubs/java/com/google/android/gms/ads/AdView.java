// Stands in for Google Mobile Ads' AdView: a banner slot whose requests are never filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    static final int NO_FILL = 3;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    // Posted, since callers set the listener right after asking.
    public void loadAd(AdRequest request) {
        post(() -> {
            if (listener != null) listener.onAdFailedToLoad(NO_FILL);
        });
    }
}
