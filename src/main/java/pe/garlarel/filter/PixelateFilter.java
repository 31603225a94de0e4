package pe.garlarel.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Turns the image into large blocky pixels. */
public class PixelateFilter extends GPUImageFilter {
    public PixelateFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    highp vec2 p = (floor(textureCoordinate * 64.0) + 0.5) / 64.0;\n"
                + "    gl_FragColor = texture2D(inputImageTexture, p);\n"
                + "}");
    }
}
