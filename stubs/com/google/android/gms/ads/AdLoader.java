// Stand-in for the ad service's native ad loader: it serves no ad, unless a test hands it one to deliver.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AdLoader {
    private static NativeAppInstallAd served;
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Only a test calls this: the next loadAd delivers that ad, once. */
    public static void serve(NativeAppInstallAd ad) {
        served = ad;
    }

    public void loadAd(AdRequest request) {
        NativeAppInstallAd ad = served;
        served = null;
        if (ad != null && builder.installAdListener != null)
            builder.installAdListener.onAppInstallAdLoaded(ad);
        else if (builder.adListener != null)
            builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public static class Builder {
        NativeAppInstallAd.OnAppInstallAdLoadedListener installAdListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            installAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
