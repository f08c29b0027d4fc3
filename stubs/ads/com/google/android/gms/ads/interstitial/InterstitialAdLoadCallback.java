/* Stand-in for the ad SDK's InterstitialAdLoadCallback (the ad service is not rebuilt here). */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
