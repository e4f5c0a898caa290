/*
 * EditFragment.updateSeekBar posts this for edit type 4, range 0..200; it applies the fragment's
 * stored progress.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

class Case4ProgressRunnable implements Runnable {
    final EditFragment owner;


    Case4ProgressRunnable(EditFragment editFragment) {
        owner = editFragment;
    }


    @Override
    public void run() {
        owner.seekBar.setProgress(owner.progress);

    }
}
