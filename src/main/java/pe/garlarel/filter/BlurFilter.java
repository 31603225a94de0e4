package pe.garlarel.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Softens the image with a small 3x3 box blur. */
public class BlurFilter extends GPUImageFilter {
    public BlurFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    mediump vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    highp vec2 p = textureCoordinate;\n"
                + "    mediump vec3 s = vec3(0.0);\n"
                + "    for (int i = -1; i <= 1; i++) for (int j = -1; j <= 1; j++)\n"
                + "        s += texture2D(inputImageTexture, p + vec2(i, j) / 256.0).rgb;\n"
                + "    gl_FragColor = vec4(s / 9.0, c.a);\n"
                + "}");
    }
}
