/*
 * EditFragment.updateSeekBar posts this for edit type 6 (range 0..100). It sets the bar to 50 and
 * then to the fragment's stored progress.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

class Case6ProgressRunnable implements Runnable {
    final EditFragment owner;


    Case6ProgressRunnable(EditFragment editFragment) {
        owner = editFragment;
    }


    @Override
    public void run() {
        owner.seekBar.setProgress(50);
        owner.seekBar.setProgress(owner.progress);
    }
}
