package pe.garlarel.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Raises the contrast around mid-grey. */
public class ContrastFilter extends GPUImageFilter {
    public ContrastFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    mediump vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4((c.rgb - 0.5) * 1.3 + 0.5, c.a);\n"
                + "}");
    }
}
