package pe.garlarel.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Gives the image a sepia tone. */
public class SepiaFilter extends GPUImageFilter {
    public SepiaFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    mediump vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(c.rgb * mat3(0.393, 0.769, 0.189, 0.349, 0.686, 0.168,\n"
                + "            0.272, 0.534, 0.131), c.a);\n"
                + "}");
    }
}
