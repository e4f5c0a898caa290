// Valencia: a warm, slightly faded look, computed from each pixel's colour.
// "strength" blends from the original (0.0) to the full effect (1.0).
// inputImageTexture2/3 are the filter's extra texture slots; this version needs no lookup art.
precision mediump float;

varying highp vec2 textureCoordinate;

uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform sampler2D inputImageTexture3;
uniform float strength;

const vec3 LUMA = vec3(0.299, 0.587, 0.114);

void main()
{
    vec4 original = texture2D(inputImageTexture, textureCoordinate);
    vec3 color = original.rgb;

    // Lift the shadows and lower the highlights a little, like a faded print.
    color = color * 0.88 + 0.07;

    // Warm the tones: more red and yellow, less blue.
    color.r = color.r * 1.10 + 0.02;
    color.g = color.g * 1.03 + 0.01;
    color.b = color.b * 0.86;

    // Slightly softer saturation.
    float luma = dot(color, LUMA);
    color = mix(vec3(luma), color, 0.9);

    // Gentle S-curve for contrast.
    color = clamp(color, 0.0, 1.0);
    color = mix(color, color * color * (3.0 - 2.0 * color), 0.3);

    gl_FragColor = vec4(mix(original.rgb, color, strength), original.a);
}
