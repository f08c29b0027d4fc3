/* Stand-in for the ad SDK's FullScreenContentCallback (the ad service is not rebuilt here). */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
