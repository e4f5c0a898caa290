/*
 * Seek bar listener for EditFragment. It copies user-driven values into the fragment's progress,
 * refreshes the label and broadcasts the value when the user lets go. The label formulas here
 * mirror those in EditFragment.updateSeekBar.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EditFragment owner;

    SeekBarListener(EditFragment editFragment) {
        owner = editFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from code, such as the posted Case runnables, arrive with fromUser
        // false and are skipped.
        if (fromUser) {
            owner.progress = progress;
            // For example, type 4 at 150 shows 50% and type 9 at 15 shows 3500K. Types 7, 8 and
            // any unknown type reach the default branch, which keeps the new progress but changes
            // no text.
            switch (owner.editType) {
                case 1:
                    owner.progressText.setText((owner.progress - 50) + "%");
                    break;
                case 2:
                    owner.progressText.setText((owner.progress - 50) + "%");
                    break;
                case 3:
                    owner.progressText.setText((owner.progress - 50) + "%");
                    break;
                case 4:
                    owner.progressText.setText((owner.progress - 100) + "%");
                    break;
                case 5:
                    owner.progressText.setText((owner.progress - 50) + "%");
                    break;
                case 6:
                    owner.progressText.setText(owner.progress + "%");
                    break;
                case 9:
                    owner.progressText.setText(((owner.progress * 100) + 2000) + "K");
                    break;
                case 10:
                    owner.progressText.setText(owner.progress + "%");
                    break;
                default:
                    return;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.progressIntent.putExtra("send_process", owner.progress);
        owner.progressIntent.putExtra("type_edit", owner.editType);
        owner.getActivity().sendBroadcast(owner.progressIntent);
    }
}
