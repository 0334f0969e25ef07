// Stand-in for the Facebook Audience Network SDK, which no registry here serves: there is no ad
// server, so no ad ever loads.
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
