/*
 * EditFragment.updateSeekBar posts this for edit type 1; it moves the seek bar to the fragment's
 * stored progress.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

class Case1ProgressRunnable implements Runnable {
    final EditFragment owner;


    Case1ProgressRunnable(EditFragment editFragment) {
        owner = editFragment;
    }

    @Override
    public void run() {
        owner.seekBar.setProgress(owner.progress);
    }
}
