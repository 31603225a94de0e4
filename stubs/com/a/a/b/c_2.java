// Thin stand-in for the image loader's display options: wraps Universal Image Loader's.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a_2 {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** Cache in memory. */
        public a_2 a() {
            builder.cacheInMemory(true);
            return this;
        }

        /** Cache on disk. */
        public a_2 b() {
            builder.cacheOnDisk(true);
            return this;
        }

        public a_2 a(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public a_2 a(BitmapDisplayer displayer) {
            builder.displayer(displayer);
            return this;
        }

        /** Image while loading. */
        public a_2 a(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        /** Image for an empty uri. */
        public a_2 b(int imageRes) {
            builder.showImageForEmptyUri(imageRes);
            return this;
        }

        /** Image on failure. */
        public a_2 c(int imageRes) {
            builder.showImageOnFail(imageRes);
            return this;
        }

        public a_2 a(boolean resetViewBeforeLoading) {
            builder.resetViewBeforeLoading(resetViewBeforeLoading);
            return this;
        }

        public a_2 b(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public a_2 c(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public c_2 c() {
            return new c_2(builder.build());
        }
    }
}
