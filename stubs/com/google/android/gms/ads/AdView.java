// Stand-in for the ad service's banner view: it can stand in a layout, but never loads an ad,
// so its AdListener is never told onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * The listener is ignored here, unlike the real AdView, which keeps it and reports load events
     * to it.
     */
    public void setAdListener(AdListener listener) {
    }
}
