// Stand-in for the Google Mobile Ads SDK, which no registry here serves, under the short names the
// app calls it by: there is no ad server, so no ad ever loads.
package com.google.android.gms.ads.s;

/** An interstitial request. There is no ad server here, so a request holds nothing that is sent. */
public class d {

    /** Builds an interstitial request. */
    public static class a_2 {

        /** Takes a test device id. */
        public a_2 a(String testDeviceId) {
            return this;
        }

        public d b() {
            return new d();
        }
    }
}
