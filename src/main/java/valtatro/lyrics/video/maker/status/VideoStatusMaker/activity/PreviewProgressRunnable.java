package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class PreviewProgressRunnable implements Runnable {
    final PreviewCompletionListener holder;

    PreviewProgressRunnable(PreviewCompletionListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.activity.setControlsEnabled(true);
        // The seek bar maximum is the frame count; the end time is its length at 2/30 s per frame,
        // as in advanceFrame. For example, 75 frames give a maximum of 75 and the text "00:05".
        this.holder.activity.seekBar.setMax(this.holder.activity.app.imagePaths.size());
        System.out.println("set max +++" + this.holder.activity.seekBar.getMax());
        int seconds = (int) (((float) this.holder.activity.app.imagePaths.size() / 30.0f) * 2.0f);
        this.holder.activity.endTimeText.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        // Playback starts only after the controls, maximum and end time are set.
        this.holder.activity.playback.resume();
    }
}
