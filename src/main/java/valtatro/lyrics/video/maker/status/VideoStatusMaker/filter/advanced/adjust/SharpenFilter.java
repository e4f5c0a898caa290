/*
 * Works on the CPU over the whole bitmap: it reads all pixels into an array and computes every
 * output pixel from that untouched source array, so earlier results never feed later ones. The
 * results go into a new ARGB_8888 bitmap, leaving the input bitmap unchanged.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.filter.advanced.adjust;

import android.graphics.Bitmap;
import android.graphics.Color;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu.FilterRenderer;

/**
 * Sharpens (sharpness above 0.0) or softens (below 0.0) by weighing each pixel against its four
 * neighbours: centre * (1 + 4s) - (left + right + top + bottom) * s.
 */
public class SharpenFilter extends FilterRenderer {
    private final float sharpness;

    public SharpenFilter(float sharpness) {
        this.sharpness = sharpness;
    }

    @Override
    public Bitmap draw(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        int[] result = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        // Example: sharpness 0.25 gives a centre weight of 2.0 and a weight of 0.25 for each
        // neighbour; the weights sum to 1 for any sharpness, so flat areas keep their colour.
        float centerMultiplier = 1.0f + 4.0f * this.sharpness;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Neighbours past the border repeat the edge pixel.
                int center = pixels[y * width + x];
                int left = pixels[y * width + Math.max(x - 1, 0)];
                int right = pixels[y * width + Math.min(x + 1, width - 1)];
                int top = pixels[Math.max(y - 1, 0) * width + x];
                int bottom = pixels[Math.min(y + 1, height - 1) * width + x];
                // Each channel is rounded and then clamped to 0-255. Example: a red centre of 200
                // with neighbours of 100 at sharpness 0.25 gives 200 * 2 - 400 * 0.25 = 300,
                // clamped to 255.
                int red = Math.round(Color.red(center) * centerMultiplier - (Color.red(left) + Color.red(right) + Color.red(top) + Color.red(bottom)) * this.sharpness);
                int green = Math.round(Color.green(center) * centerMultiplier - (Color.green(left) + Color.green(right) + Color.green(top) + Color.green(bottom)) * this.sharpness);
                int blue = Math.round(Color.blue(center) * centerMultiplier - (Color.blue(left) + Color.blue(right) + Color.blue(top) + Color.blue(bottom)) * this.sharpness);
                // Alpha is copied unchanged from the centre pixel.
                result[y * width + x] = Color.argb(Color.alpha(center), Math.max(0, Math.min(255, red)), Math.max(0, Math.min(255, green)), Math.max(0, Math.min(255, blue)));
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(result, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
