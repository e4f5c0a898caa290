package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import net.idik.lib.cipher.so.CipherClient;

/**
 * Delegates to the platform default verifier but always passes CipherClient.hostname() as the
 * host.
 */
class CipherHostnameVerifier implements HostnameVerifier {
    final MyApplication app;
    // Taken before this verifier is installed as the default, so verify does not call itself.
    final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();


    CipherHostnameVerifier(MyApplication application) {
        app = application;
    }


    // Checks the session against the configured server host rather than the requested one
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The hostname argument is unused, so every connection using this verifier is checked against
        // the same host.
        return platformVerifier.verify(CipherClient.hostname(), session);
    }
}
