/*
 * EditFragment.updateSeekBar posts this for edit type 9, range 0..80; it applies the fragment's
 * stored progress.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

class Case9ProgressRunnable implements Runnable {
    final EditFragment owner;


    Case9ProgressRunnable(EditFragment editFragment) {
        owner = editFragment;
    }

    @Override
    public void run() {
        owner.seekBar.setProgress(owner.progress);
    }
}
