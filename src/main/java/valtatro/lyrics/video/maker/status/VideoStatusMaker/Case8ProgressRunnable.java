/*
 * EditFragment.updateSeekBar posts this for edit type 8; it moves the seek bar to the fragment's
 * stored progress.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

class Case8ProgressRunnable implements Runnable {
    final EditFragment owner;


    Case8ProgressRunnable(EditFragment editFragment) {
        owner = editFragment;
    }


    @Override
    public void run() {
        owner.seekBar.setProgress(owner.progress);
    }
}
