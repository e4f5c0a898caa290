/*
 * Seeks the full-screen player when the user drags the seek bar, using the progress directly as
 * milliseconds. Changes made from code (fromUser false) and a null player are ignored.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FullScreenVideoPlayActivity activity;

    SeekBarListener(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.activity.player != null && fromUser) {
            this.activity.player.seekTo((long) progress);
        }
    }

    /**
     * The touch start and stop callbacks do nothing.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
