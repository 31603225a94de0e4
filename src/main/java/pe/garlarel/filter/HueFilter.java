package pe.garlarel.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Rotates the hue by 60 degrees about the grey axis. */
public class HueFilter extends GPUImageFilter {
    public HueFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    mediump vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    mediump vec3 k = vec3(0.57735);\n"
                + "    mediump float t = radians(60.0);\n"
                + "    gl_FragColor = vec4(c.rgb * cos(t) + cross(k, c.rgb) * sin(t)\n"
                + "            + k * dot(k, c.rgb) * (1.0 - cos(t)), c.a);\n"
                + "}");
    }
}
