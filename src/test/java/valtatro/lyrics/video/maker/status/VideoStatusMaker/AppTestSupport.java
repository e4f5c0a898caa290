package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

/** Test support: the stand-in server (one per test JVM, on the stub.server setting) and running the app's loop. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in server unless an earlier test (in any sandbox) already did. */
    public static void startServer() throws IOException {
        try {
            StubServer.start();
        } catch (BindException alreadyRunning) {
            // started by an earlier test class of this JVM
        }
    }

    /** Serves a copy of stubs/server/data.json changed by edit (until resetServerData). */
    public static void editServerData(Consumer<JsonObject> edit) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.server.data", file.getPath());
    }

    public static void resetServerData() {
        System.clearProperty("stub.server.data");
    }

    /**
     * Runs body while the server the app fetches files from answers with each path's file under stubs/server/media
     * without a length, as a chunked or compressed answer does; when cut, the connection drops halfway.
     */
    public static void withServerWithoutLength(boolean cut, Callable<?> body) throws Exception {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    String path = request.readLine().split(" ")[1];
                    while (!request.readLine().isEmpty()) {
                        // the request's headers
                    }
                    byte[] file = Files.readAllBytes(new File("stubs/server/media" + path).toPath());
                    client.getOutputStream().write(("HTTP/1.1 200 OK\r\nConnection: close\r\n" + (cut
                            ? "Transfer-Encoding: chunked\r\n\r\n" + Integer.toHexString(file.length) + "\r\n" : "\r\n")).getBytes());
                    client.getOutputStream().write(file, 0, cut ? file.length / 2 : file.length);
                } catch (Exception e) {
                    // a missing file ends its connection only
                }
            }
        }).start();
        String server = ServerHelper.serverUrl;
        ServerHelper.serverUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        try {
            body.call();
        } finally {
            ServerHelper.serverUrl = server;
            socket.close();
        }
    }

    /** The running network threads of request queues. */
    public static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** As idleUntil(cond, 100, realMillis). */
    public static boolean idleUntil(BooleanSupplier cond, long realMillis) throws InterruptedException {
        return idleUntil(cond, 100, realMillis);
    }

    /**
     * Runs the main looper in steps of stepMillis of the app's clock, letting real time pass in
     * between (the server, ffmpeg and other threads work in real time), until cond holds or
     * realMillis have passed.
     */
    public static boolean idleUntil(BooleanSupplier cond, long stepMillis, long realMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + realMillis;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return cond.getAsBoolean();
    }
}
