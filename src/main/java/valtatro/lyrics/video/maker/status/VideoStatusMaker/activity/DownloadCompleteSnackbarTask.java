/*
 * Turns the activity's download snackbar into a "Download Complete" prompt once the download has
 * finished, and marks the cached video as ready. The snackbar's progress bar is hidden, and its
 * message becomes a "Use Now" action handled by DownloadUseNowClickListener. That listener reaches
 * the activity back through this task.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class DownloadCompleteSnackbarTask implements Runnable {
    final FullScreenVideoPlayActivity activity;
    DownloadCompleteSnackbarTask(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        activity=fullScreenVideoPlayActivity;
    }

    @Override
    public void run() {
        // The snackbar may already be gone. In that case only the cacheReady flag below is set,
        // and no prompt appears.
        BaseTransientBottomBar snackbar = activity.snackbar;
        if (snackbar != null) {
            View layout = snackbar.getView();
            TextView tv = layout.findViewById(R.id.tv_msg);
            TextView msg = layout.findViewById(R.id.tv_title);
            // The action text is tinted with the accent colour so it reads as a button.
            tv.setTextColor(activity.getResources().getColor(R.color.colorAccent));
            SeekBar sb = layout.findViewById(R.id.progress_download);
            sb.setVisibility(View.GONE);
            msg.setText("Download Complete");
            tv.setText("Use Now");

            // The listener gets this task rather than the activity and reaches the activity
            // through its activity field.
            tv.setOnClickListener(new DownloadUseNowClickListener(this));
            activity.makeVideoIcon.setImageResource(R.drawable.use_now_selecter);

        }

        // This is set whether or not the snackbar existed, so later code can see the finished
        // download even when no prompt was shown.
        activity.cacheReady = true;
    }
}
