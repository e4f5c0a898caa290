/*
 * Callback with no arguments and no result, run only for its side effect.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.i;

public interface VoidCallback {
    void run();
}
