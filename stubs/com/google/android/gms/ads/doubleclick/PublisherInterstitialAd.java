// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad server, so
// no ad ever loads.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/** The interstitial ad. */
public class PublisherInterstitialAd {

    /** No fill: the request went through, but no ad was there to show. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public PublisherInterstitialAd(Context context) {
    }

    /**
     * The id is ignored here, unlike the SDK, which needs it before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request: the listener hears that none could be had. */
    public void loadAd(PublisherAdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    /** Whether an ad is loaded: never, without an ad server. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void show() {
    }
}
