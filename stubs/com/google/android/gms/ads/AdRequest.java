// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad server, so
// no ad ever loads.
package com.google.android.gms.ads;

/** A banner request. There is no ad server here, so a request holds nothing that is sent. */
public class AdRequest {

    /** Builds a banner request. */
    public static class Builder {

        /** Takes a test device id. */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
