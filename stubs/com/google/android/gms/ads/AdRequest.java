// Stand-in for the ad service's request (plain; the ad service is not rebuilt here).
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
