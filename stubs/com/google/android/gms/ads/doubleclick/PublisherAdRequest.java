// Stand-in for the Google Mobile Ads SDK, which no registry here serves: there is no ad server, so
// no ad ever loads.
package com.google.android.gms.ads.doubleclick;

/** An interstitial request. There is no ad server here, so a request holds nothing that is sent. */
public class PublisherAdRequest {

    /** Builds an interstitial request. */
    public static class Builder {

        /** Takes a test device id. */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
