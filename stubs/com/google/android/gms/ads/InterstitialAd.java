// Stand-in for the Mobile Ads SDK's InterstitialAd.
package com.google.android.gms.ads;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(android.content.Context context) {}
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public void setAdUnitId(String adUnitId) {}
    public void loadAd(AdRequest request) { loaded = true; }
    public boolean isLoaded() { return loaded; }

    public void show() {
        loaded = false;
        android.util.Log.i("InterstitialAd", "shown");
        // Here the ad closes at once, unlike the SDK, which waits for the user to dismiss it.
        listener.onAdClosed();
    }
}
