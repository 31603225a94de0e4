package pe.garlarel.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Darkens the image towards its edges. */
public class VignetteFilter extends GPUImageFilter {
    public VignetteFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    mediump vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    mediump float d = distance(textureCoordinate, vec2(0.5));\n"
                + "    gl_FragColor = vec4(c.rgb * (1.0 - smoothstep(0.3, 0.8, d)), c.a);\n"
                + "}");
    }
}
