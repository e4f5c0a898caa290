/*
 * EditFragment.updateSeekBar posts this for edit type 10 (range 0..100). It sets the bar to 50 and
 * then to the fragment's stored progress.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

class Case10ProgressRunnable implements Runnable {
    final EditFragment owner;


    Case10ProgressRunnable(EditFragment editFragment) {
        owner = editFragment;
    }

    @Override
    public void run() {
        owner.seekBar.setProgress(50);
        owner.seekBar.setProgress(owner.progress);
    }
}
