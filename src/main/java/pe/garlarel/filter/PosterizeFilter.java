package pe.garlarel.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Reduces each colour channel to a few levels. */
public class PosterizeFilter extends GPUImageFilter {
    public PosterizeFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    mediump vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(floor(c.rgb * 4.0 + 0.5) / 4.0, c.a);\n"
                + "}");
    }
}
