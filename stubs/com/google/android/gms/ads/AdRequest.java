package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request. It carries nothing, since no ad server is reached.
 */
public class AdRequest {
    /** The error code of an ad request that the service answered with no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
