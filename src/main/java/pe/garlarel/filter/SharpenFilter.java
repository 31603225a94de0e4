package pe.garlarel.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Sharpens the image against its four neighbours. */
public class SharpenFilter extends GPUImageFilter {
    public SharpenFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    mediump vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    highp vec2 p = textureCoordinate, d = vec2(1.0 / 512.0, 0.0);\n"
                + "    mediump vec3 n = texture2D(inputImageTexture, p + d).rgb\n"
                + "            + texture2D(inputImageTexture, p - d).rgb\n"
                + "            + texture2D(inputImageTexture, p + d.yx).rgb\n"
                + "            + texture2D(inputImageTexture, p - d.yx).rgb;\n"
                + "    gl_FragColor = vec4(c.rgb * 3.0 - n * 0.5, c.a);\n"
                + "}");
    }
}
