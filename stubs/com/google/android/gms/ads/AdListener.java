// Stand-in for the ad service's listener: the screens override onAdLoaded, which the stand-in
// AdView never calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
