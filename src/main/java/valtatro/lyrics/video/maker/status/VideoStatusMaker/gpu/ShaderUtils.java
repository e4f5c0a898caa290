package valtatro.lyrics.video.maker.status.VideoStatusMaker.gpu;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.effect.filters.AppHolder;

/**
 * Reads shader sources shipped as raw resources.
 */
public class ShaderUtils {

    /**
     * Returns the text of the raw resource, or null when it cannot be read.
     */
    public static String loadShader(int rawRes) {
        StringBuilder source = new StringBuilder();
        try {
            InputStream inputStream = AppHolder.app.getResources().openRawResource(rawRes);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                source.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return source.toString();
    }
}
