package pe.garlarel.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Brightens the image by half a stop of exposure. */
public class ExposureFilter extends GPUImageFilter {
    public ExposureFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    mediump vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(c.rgb * pow(2.0, 0.5), c.a);\n"
                + "}");
    }
}
