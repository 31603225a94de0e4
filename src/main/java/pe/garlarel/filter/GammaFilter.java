package pe.garlarel.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Applies a gamma curve that lifts the mid-tones. */
public class GammaFilter extends GPUImageFilter {
    public GammaFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    mediump vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(pow(c.rgb, vec3(0.8)), c.a);\n"
                + "}");
    }
}
