// Stand-in for the Google Mobile Ads SDK, which no registry here serves, under the short names the
// app calls it by: there is no ad server, so no ad ever loads.
package com.google.android.gms.ads;

/** A banner request. There is no ad server here, so a request holds nothing that is sent. */
public class e {

    /** Builds a banner request. */
    public static class a_2 {

        /** Takes a test device id. */
        public a_2 c(String testDeviceId) {
            return this;
        }

        public e d() {
            return new e();
        }
    }
}
