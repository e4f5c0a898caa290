/*
 * Blurs a bitmap's color channels. blur runs the RenderScript blur intrinsic into a new bitmap.
 * blurLegacy hands off to blur on API 17 and above; below that it runs a two-pass stack blur on
 * the CPU. The first pass goes along each row into separate red, green and blue arrays, and the
 * second goes down each column of those arrays back into the pixel array, keeping the original
 * alpha. Both passes share one ring buffer, one division table and one edge-index cache.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.l;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;


import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;

public class BitmapBlur {
    @SuppressLint("NewApi")
    public static Bitmap blur(Bitmap bitmap, int radius, Context context) {
        Bitmap output;
        try {
            // ARGB_8888 is tried first; if that allocation runs out of memory, the smaller RGB_565
            // format is used, which has no alpha channel.
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        }
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, output);
        // The intrinsic accepts radii above 0 and up to 25, so radius must lie in that range.
        blurScript.setRadius((float) radius);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        // The blurred pixels stay in the output allocation until they are copied back, so the
        // RenderScript context is destroyed only after this copy.
        outputAllocation.copyTo(output);
        renderScript.destroy();
        return output;
    }

    // Software stack blur, used where the RenderScript intrinsic is unavailable
    public static Bitmap blurLegacy(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        Bitmap result = bitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return blur(bitmap, radius, MyApplication.getInstance());
        }
        // setPixels at the end writes into result, so without reuse a mutable copy is taken; with
        // reuse, the input bitmap itself must be mutable.
        if (!canReuseInBitmap) {
            result = bitmap.copy(bitmap.getConfig(), true);
        }
        // A radius below 1 returns null, after any copy has already been made.
        if (radius < 1) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        // div is the window width in pixels; for radius 2 it is 5.
        int div = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        // Caches the clamped index of the pixel entering the window: column indices in the row
        // pass and row offsets in the column pass. It is filled while the first row or first
        // column is processed and reused after that.
        int[] edges = new int[Math.max(width, height)];
        // halfDiv equals radius + 1, and divSum is the total of the triangle weights
        // 1..radius+1..1; for radius 2 the weights 1,2,3,2,1 add up to 9, which is 3 squared.
        int halfDiv = (div + 1) >> 1;
        int divSum = halfDiv * halfDiv;
        // A weighted channel sum is at most 255 * divSum, which is below tableSize, so
        // divTable[sum] gives sum / divSum by lookup instead of a division per pixel.
        int tableSize = divSum * 256;
        int[] divTable = new int[tableSize];
        for (int i = 0; i < tableSize; i++) {
            divTable[i] = i / divSum;
        }
        // Ring buffer holding the colors currently inside the kernel
        int[][] stack = new int[div][3];
        // weightBase is the center weight; a pixel at distance k from the center weighs radius + 1
        // - |k|.
        int weightBase = radius + 1;
        int index = 0;
        int rowStart = 0;
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            // Primes the window for x = 0, clamping positions before the row's start and past its
            // end to the first and last pixel. The Out totals collect the center and left half;
            // the In totals collect the right half.
            for (int k = -radius; k <= radius; k++) {
                // index equals y * width here, because it grows by one per pixel across every
                // earlier row.
                int pixel = pixels[Math.min(maxX, Math.max(k, 0)) + index];
                int[] entry = stack[k + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = weightBase - Math.abs(k);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (k > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
            }
            // stackPointer marks the slot that holds the window's center pixel.
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                reds[index] = divTable[redSum];
                greens[index] = divTable[greenSum];
                blues[index] = divTable[blueSum];
                // Moving the window one pixel right lowers every weight from the center leftward
                // by one and raises every weight on the right by one. So the sum first drops by
                // the left total, the outgoing pixel leaves that total, and the incoming pixel
                // joins the right total before the right total is added back.
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                // The slot radius places behind the center holds pixel x - radius, which is
                // leaving the window; it is reused for the incoming pixel x + radius + 1.
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                if (y == 0) {
                    // The incoming column is clamped so the right edge repeats the last pixel; for
                    // width 10 and radius 3, x = 8 gives min(12, 9) = 9.
                    edges[x] = Math.min(x + radius + 1, maxX);
                }
                int pixel = pixels[edges[x] + rowStart];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                // After advancing, the new center moves from the right total to the left total,
                // which keeps both totals matched to the window.
                stackPointer = (stackPointer + 1) % div;
                int[] next = stack[stackPointer % div];
                redOut += next[0];
                greenOut += next[1];
                blueOut += next[2];
                redIn -= next[0];
                greenIn -= next[1];
                blueIn -= next[2];
                index++;
            }
            rowStart += width;
        }
        // The column pass reads the row-blurred channels, so it must run after every row is
        // finished.
        for (int x = 0; x < width; x++) {
            int k = -radius;
            int offset = k * width;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOut = 0;
            int greenOut = 0;
            int blueOut = 0;
            int redIn = 0;
            int greenIn = 0;
            int blueIn = 0;
            for (; k <= radius; k++) {
                // offset starts radius rows above the image, and Math.max clamps those rows to row
                // 0.
                int source = Math.max(0, offset) + x;
                int[] entry = stack[k + radius];
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                int weight = weightBase - Math.abs(k);
                redSum += reds[source] * weight;
                greenSum += greens[source] * weight;
                blueSum += blues[source] * weight;
                if (k > 0) {
                    redIn += entry[0];
                    greenIn += entry[1];
                    blueIn += entry[2];
                } else {
                    redOut += entry[0];
                    greenOut += entry[1];
                    blueOut += entry[2];
                }
                // offset stops growing once k reaches maxY, so in an image shorter than the window
                // the lower rows clamp to the last row; with height 3 and radius 4, k = 2, 3 and 4
                // all read row 2.
                if (k < maxY) {
                    offset += width;
                }
            }
            int target = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // Keep the original alpha, replace the color channels
                pixels[target] = (pixels[target] & ~0xffffff) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];
                redSum -= redOut;
                greenSum -= greenOut;
                blueSum -= blueOut;
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOut -= entry[0];
                greenOut -= entry[1];
                blueOut -= entry[2];
                if (x == 0) {
                    // edges is overwritten here with row offsets because the row pass no longer
                    // needs its column indices; y + weightBase is the row entering the window,
                    // clamped to maxY.
                    edges[y] = Math.min(y + weightBase, maxY) * width;
                }
                int source = edges[y] + x;
                entry[0] = reds[source];
                entry[1] = greens[source];
                entry[2] = blues[source];
                redIn += entry[0];
                greenIn += entry[1];
                blueIn += entry[2];
                redSum += redIn;
                greenSum += greenIn;
                blueSum += blueIn;
                stackPointer = (stackPointer + 1) % div;
                int[] next = stack[stackPointer];
                redOut += next[0];
                greenOut += next[1];
                blueOut += next[2];
                redIn -= next[0];
                greenIn -= next[1];
                blueIn -= next[2];
                // target moves down the column one row per step.
                target += width;
            }
        }
        // Writes the blurred pixels back into result, which is the bitmap returned.
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
