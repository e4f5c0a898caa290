/*
 * EditFragment.updateSeekBar posts this for edit type 2; it moves the seek bar to the fragment's
 * stored progress.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

class Case2ProgressRunnable implements Runnable {
    final EditFragment owner;

    Case2ProgressRunnable(EditFragment editFragment) {
        owner = editFragment;
    }


    @Override
    public void run() {
        owner.seekBar.setProgress(owner.progress);
    }
}
