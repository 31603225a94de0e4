package pe.garlarel.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Gives the image a warm colour tint. */
public class ColorFilter extends GPUImageFilter {
    public ColorFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    mediump vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(c.rgb * vec3(1.1, 1.0, 0.8), c.a);\n"
                + "}");
    }
}
