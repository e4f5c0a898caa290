/*
 * Builds an OpenGL ES 2.0 colour filter: a fixed vertex shader passes each vertex position and
 * texture coordinate through, and the fragment shader comes from the valencia raw resource.
 * Besides the base renderer's input, the filter manages two extra texture slots. getLocations
 * looks up their samplers, inputImageTexture2 and inputImageTexture3, and bindTextures attaches
 * them to units 3 and 4. bindTextures relies on getLocations having filled textureLocations first.
 * setUpParams fixes the strength uniform at 1.0 and installs a ValenciaInitializer. filterPixel
 * gives a CPU version of the colour change.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced;

import android.content.Context;
import android.opengl.GLES20;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.effect.filters.AppHolder;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;
import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.ShaderUtils;

public class ValenciaFilter extends FilterRenderer {


    private int strengthLocation;
    Context context = AppHolder.app;
    /**
     * -1 marks an empty slot. bindTextures stops at the first -1, and releaseTextures puts both
     * slots back to -1.
     */
    int[] textureIds = { -1, -1 };
    /**
     * Entry i holds the location of the sampler "inputImageTexture" + (i + 2). Entry 0 is
     * inputImageTexture2 and entry 1 is inputImageTexture3.
     */
    private int[] textureLocations = { -1, -1 };

    public ValenciaFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                ShaderUtils.loadShader(R.raw.valencia));
    }

    @Override
    public void releaseTextures() {
        super.releaseTextures();
        // After the names are deleted, resetting them to -1 makes a later bindTextures skip both
        // slots instead of binding stale ids.
        GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
        for (int i = 0; i < textureIds.length; ++i) {
            textureIds[i] = -1;
        }
    }

    @Override
    protected void bindTextures() {
        // Extra textures are bound from texture unit 3 upwards, stopping at the first unset one
        for (int i = 0; i < textureIds.length && textureIds[i] != -1; ++i) {
            final int textureId = textureIds[i];
            final int textureLocation = textureLocations[i];
            // i = 0 binds to unit 3 and i = 1 to unit 4. The sampler uniform receives the unit
            // index, not the texture id.
            final int textureIndex = i + 3;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureIndex);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(textureLocation, textureIndex);
        }
    }

    @Override
    public void getLocations() {
        super.getLocations();
        for (int i = 0; i < textureLocations.length; ++i) {
            textureLocations[i] = GLES20.glGetUniformLocation(getProgram(),
                    "inputImageTexture" + (i + 2));
        }
        // The strength uniform is looked up here so that setUpParams can write to it.
        strengthLocation = GLES20.glGetUniformLocation(program, "strength");
    }

    @Override
    public void setUpParams() {
        super.setUpParams();
        setFloat(strengthLocation, 1.0f);
        setInitializer(new ValenciaInitializer(this));
    }

    /**
     * The maths of the valencia shader on the CPU, at the strength of 1.0 that setUpParams sets:
     * faded, warmer, slightly less saturated, with a gentle S-curve.
     */
    @Override
    protected void filterPixel(float[] rgb, float x, float y) {
        // Black input gives r 0.07*1.10+0.02 = 0.097, g 0.0821 and b 0.0602, which lifts the
        // blacks. White input gives r 1.065, g 0.9885 and b 0.817.
        float r = (rgb[0] * 0.88f + 0.07f) * 1.10f + 0.02f;
        float g = (rgb[1] * 0.88f + 0.07f) * 1.03f + 0.01f;
        float b = (rgb[2] * 0.88f + 0.07f) * 0.86f;
        float luma = r * 0.299f + g * 0.587f + b * 0.114f;
        // Each channel moves 90% of its distance back from the luma, which desaturates it. The
        // clamp keeps values in [0,1] so the curve below stays in range.
        rgb[0] = Math.max(0.0f, Math.min(1.0f, luma + (r - luma) * 0.9f));
        rgb[1] = Math.max(0.0f, Math.min(1.0f, luma + (g - luma) * 0.9f));
        rgb[2] = Math.max(0.0f, Math.min(1.0f, luma + (b - luma) * 0.9f));
        for (int i = 0; i < 3; i++) {
            float c = rgb[i];
            // c*c*(3-2c) is a smoothstep curve, and the channel moves 30% of the way toward it.
            // For c = 0.25 the curve gives 0.15625, so the result is 0.25 - 0.028125 = 0.221875.
            // Inputs of 0, 0.5 and 1 are unchanged.
            rgb[i] = c + (c * c * (3.0f - 2.0f * c) - c) * 0.3f;
        }
    }
}
