// Stand-in for the ad service's app-install ad: a test builds one with the assets it delivers.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAppInstallAd {
    private final CharSequence headline, body, callToAction, store, price;
    private final Image icon;
    private final Double starRating;

    /**
     * The library's class is abstract and made only by its ad loader, while this stub lets a test
     * build one from fixed assets.
     */
    public NativeAppInstallAd(CharSequence headline, CharSequence body, CharSequence callToAction,
                              Drawable icon, Double starRating, CharSequence store, CharSequence price) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = new Image(icon);
        this.starRating = starRating;
        this.store = store;
        this.price = price;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public Image getIcon() {
        return icon;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public Double getStarRating() {
        return starRating;
    }

    public CharSequence getStore() {
        return store;
    }

    public CharSequence getPrice() {
        return price;
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
