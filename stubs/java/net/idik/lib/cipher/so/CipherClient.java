package net.idik.lib.cipher.so;

/**
 * Stand-in for the class that the cipher.so Gradle plugin generates (the real one keeps its strings
 * in native code). It holds none of those strings: every answer points at this machine's stand-in
 * server (stubs/server), whose address is the setting {@code stub.server} (a system property,
 * host:port, default 127.0.0.1:8080).
 */
public class CipherClient {

    private static String server() {
        return System.getProperty("stub.server", "127.0.0.1:8080");
    }

    /** Base URL of the server, ending with "/". */
    public static String update() {
        return "http://" + server() + "/";
    }

    public static String getadinfo() {
        return update() + "adinfo";
    }

    public static String privacyPolicy() {
        return update() + "privacy";
    }

    public static String hostname() {
        String server = server();
        return server.substring(0, server.lastIndexOf(':'));
    }
}
