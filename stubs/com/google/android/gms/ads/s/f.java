// Stand-in for the Google Mobile Ads SDK, which no registry here serves, under the short names the
// app calls it by: there is no ad server, so no ad ever loads.
package com.google.android.gms.ads.s;

import android.content.Context;

import com.google.android.gms.ads.c;

/** The interstitial ad. */
public class f {

    /** No fill: the request went through, but no ad was there to show. */
    static final int ERROR_CODE_NO_FILL = 3;

    private c listener;

    public f(Context context) {
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
    }

    /** Sets the listener. */
    public void c(c listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request: the listener hears that none could be had. */
    public void b(d request) {
        if (listener != null) {
            listener.g(ERROR_CODE_NO_FILL);
        }
    }

    /** Whether an ad is loaded: never, without an ad server. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void e() {
    }
}
