/*
 * Runnable that shows one zip-download percentage inside the activity's custom snackbar: it sets
 * the SeekBar progress_download and writes "N%" into tv_msg. It looks both views up on each run,
 * so the snackbar must already exist with that layout.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class SnackbarProgressTask implements Runnable {
    final int progress;
    final FullScreenVideoPlayActivity.ZipDownloadTask owner;

    SnackbarProgressTask(FullScreenVideoPlayActivity.ZipDownloadTask owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        View view = this.owner.fullScreenActivity.snackbar.getView();
        ((SeekBar) view.findViewById(R.id.progress_download)).setProgress(this.progress);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(this.progress + "%");
    }
}
