// Stand-in for the GPU renderer's screen blend of two inputs.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter {
    public GPUImageScreenBlendFilter() {
        // Kept only as text, because no GL runs here, so this shader is never compiled or run as
        // in the library.
        super("varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "void main() {\n"
                + "    mediump vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    mediump vec4 overlay = texture2D(inputImageTexture2, textureCoordinate);\n"
                + "    gl_FragColor = vec4(1.0) - (vec4(1.0) - base) * (vec4(1.0) - overlay);\n"
                + "}");
    }
}
