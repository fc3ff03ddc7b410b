/*
 * Lets holders of this host show the current interstitial ad or read it.
 */
package com.dratalor.videodownloader;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface InterstitialAdHost {
    void showAd();
    InterstitialAd getAd();
}
