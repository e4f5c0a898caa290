package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class ProgressUpdateTask implements Runnable{
    final CVM_ProgressActivity activity;
    final float progress;
    ProgressUpdateTask(CVM_ProgressActivity m,float progress){
        this.activity=m;
        this.progress=progress;
    }
    @Override
    public void run() {
        // Progress is truncated, not rounded, so 42.9 shows as 42%.
        int MAX_X = (int)progress;
        activity.progressBar.setProgress(MAX_X);
        activity.progressText.setText(String.format(activity.getResources().getString(R.string.progress_text), MAX_X)+"%");
    }
}
