// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad server, so
// no ad ever loads.
package com.google.android.gms.ads;

/** The ad listener: each callback does nothing until overridden. */
public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
