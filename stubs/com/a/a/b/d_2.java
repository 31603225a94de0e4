// Thin stand-in for the image loader under the name the app calls: hands on to Universal Image Loader.
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 extends ImageLoader {
    private static final d_2 instance = new d_2();

    public static d_2 a() {
        return instance;
    }

    public void a(e_2 configuration) {
        init(configuration.configuration);
    }

    /** Loads synchronously; null when the uri gives no image. */
    public Bitmap a(String uri) {
        return loadImageSync(uri);
    }
}
