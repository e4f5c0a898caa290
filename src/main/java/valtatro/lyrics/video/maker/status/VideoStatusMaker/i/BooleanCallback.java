/*
 * Single-method callback that hands a boolean result back to its caller.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.i;

public interface BooleanCallback {
    void onResult(boolean value);
}
