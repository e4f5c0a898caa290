package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

class PreviewProgressRunnable implements Runnable {
    final PreviewCompletionListener holder;

    PreviewProgressRunnable(PreviewCompletionListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.activity.setControlsEnabled(true);
        // The seek bar maximum and the end time both use the image count as seconds. For example,
        // 75 images give a maximum of 75 and the text "01:15".
        this.holder.activity.seekBar.setMax(this.holder.activity.app.videoImages.size());
        System.out.println("set max +++" + this.holder.activity.seekBar.getMax());
        int size = this.holder.activity.app.videoImages.size();
        this.holder.activity.endTimeText.setText(String.format("%02d:%02d", new Object[]{Integer.valueOf(size / 60), Integer.valueOf(size % 60)}));
        // Playback starts only after the controls, maximum and end time are set.
        this.holder.activity.playback.startPlayback();
    }
}
