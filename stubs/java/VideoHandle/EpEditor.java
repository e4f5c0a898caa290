package VideoHandle;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the ffmpeg wrapper library, which bundles its own ffmpeg build: it hands the command
 * on to the machine's ffmpeg (Debian's). cmd[0] names the program, the rest are its arguments. It
 * runs on the caller's thread, reports progress from the "time=" that ffmpeg prints against the
 * given duration, and ends with onSuccess or onFailure by ffmpeg's exit code.
 */
public class EpEditor {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public EpEditor(Context context) {
    }

    /** durationMs is the length of the output in milliseconds. */
    public void execCmd(String[] cmd, long durationMs, OnEditorListener listener) {
        List<String> args = Arrays.asList(cmd.clone());
        args.set(0, cmd[0].trim());
        int exit;
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder chunk = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    chunk.append((char) c);
                    continue;
                }
                Matcher m = TIME.matcher(chunk);
                if (m.find() && durationMs > 0) {
                    double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                            + Double.parseDouble(m.group(3));
                    listener.onProgress((float) Math.min(1.0, seconds * 1000 / durationMs));
                }
                chunk.setLength(0);
            }
            exit = process.waitFor();
        } catch (Exception e) {
            exit = -1;
        }
        if (exit == 0) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
