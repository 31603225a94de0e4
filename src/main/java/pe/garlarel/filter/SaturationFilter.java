package pe.garlarel.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Raises the colour saturation. */
public class SaturationFilter extends GPUImageFilter {
    public SaturationFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    mediump vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    mediump vec3 l = vec3(dot(c.rgb, vec3(0.299, 0.587, 0.114)));\n"
                + "    gl_FragColor = vec4(mix(l, c.rgb, 1.5), c.a);\n"
                + "}");
    }
}
