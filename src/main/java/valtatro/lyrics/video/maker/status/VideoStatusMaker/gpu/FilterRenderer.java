package valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;

import java.util.LinkedList;

/**
 * Base of the image filters, in the GPUImage style: a vertex and a fragment shader, the GL program
 * built from them and the work (uniform values, textures) queued for the next draw. The plain
 * filter passes the image through. This build has no GL renderer (see EffectRenderer): draw()
 * applies the filter on the CPU, with filterPixel() doing each filter's colour maths.
 */
public class FilterRenderer {
    public static final String NO_FILTER_VERTEX_SHADER = "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}";
    public static final String NO_FILTER_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";

    private final String vertexShader;
    private final String fragmentShader;
    /**
     * Work for the GL thread, run in order before the next draw.
     */
    private final LinkedList<Runnable> initializers = new LinkedList<>();
    protected int program;
    protected int positionLocation;
    protected int textureLocation;
    protected int textureCoordinateLocation;

    public FilterRenderer() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public FilterRenderer(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * Builds the program from the two shaders and looks up its inputs. Subclasses look up their
     * own uniforms after calling this.
     */
    public void getLocations() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        textureCoordinateLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * Sets the uniforms' starting values once the program is built. The plain filter has none.
     */
    public void setUpParams() {
    }

    /**
     * Binds the filter's extra textures before drawing. The plain filter has none.
     */
    protected void bindTextures() {
    }

    /**
     * Frees the program.
     */
    public void releaseTextures() {
        GLES20.glDeleteProgram(program);
    }

    public int getProgram() {
        return program;
    }

    /**
     * Queues a float uniform value for the next draw.
     */
    protected void setFloat(final int location, final float value) {
        setInitializer(new Runnable() {
            @Override
            public void run() {
                GLES20.glUniform1f(location, value);
            }
        });
    }

    /**
     * Queues work to run on the GL thread before the next draw.
     */
    protected void setInitializer(Runnable runnable) {
        synchronized (initializers) {
            initializers.addLast(runnable);
        }
    }

    /**
     * Returns a new bitmap: the image with filterPixel() applied to every pixel.
     */
    public Bitmap draw(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] rgb = new float[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = pixels[y * width + x];
                rgb[0] = Color.red(color) / 255.0f;
                rgb[1] = Color.green(color) / 255.0f;
                rgb[2] = Color.blue(color) / 255.0f;
                filterPixel(rgb, (x + 0.5f) / width, (y + 0.5f) / height);
                pixels[y * width + x] = Color.argb(Color.alpha(color), toByte(rgb[0]), toByte(rgb[1]), toByte(rgb[2]));
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * The fragment shader's maths for one pixel: rgb in 0..1 is changed in place, x and y are the
     * texture coordinate. The plain filter leaves the colour as it is.
     */
    protected void filterPixel(float[] rgb, float x, float y) {
    }

    protected static int toByte(float value) {
        return Math.round(Math.max(0.0f, Math.min(1.0f, value)) * 255.0f);
    }
}
