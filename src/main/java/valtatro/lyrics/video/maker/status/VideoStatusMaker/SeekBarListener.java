package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Copies user drags into the fragment's progress and label, and broadcasts the value once the drag
 * ends.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EditFragment owner;

    SeekBarListener(EditFragment editFragment) {
        owner = editFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        TextView textView;
        StringBuilder stringBuilder;
        // Only user drags update progress. setProgress calls from the posted runnables are ignored
        // here.
        if (z) {
            owner.progress = i;
            switch (owner.editType) {
                case 1:
                    textView = owner.progressText;
                    stringBuilder = new StringBuilder();
                    // Modes 1, 2, 3 and 5 show an offset on a 0-100 bar: 50 shows 0% and 0 shows
                    // -50%.
                    stringBuilder.append(owner.progress - 50);
                    stringBuilder.append("%");
                    textView.setText(stringBuilder.toString());
                    break;
                case 2:
                    textView = owner.progressText;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(owner.progress - 50);
                    stringBuilder.append("%");
                    textView.setText(stringBuilder.toString());
                    break;
                case 3:
                    textView = owner.progressText;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(owner.progress - 50);
                    stringBuilder.append("%");
                    textView.setText(stringBuilder.toString());
                    break;
                case 4:
                    textView = owner.progressText;
                    stringBuilder = new StringBuilder();
                    // Mode 4 uses a 0-200 bar centred on 100, so 150 shows 50%.
                    stringBuilder.append(owner.progress - 100);
                    stringBuilder.append("%");
                    textView.setText(stringBuilder.toString());
                    break;
                case 5:
                    textView = owner.progressText;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(owner.progress - 50);
                    stringBuilder.append("%");
                    textView.setText(stringBuilder.toString());
                    break;
                case 6:
                    textView = owner.progressText;
                    stringBuilder = new StringBuilder();
                    // Mode 6 shows the raw value with no offset.
                    stringBuilder.append(owner.progress);
                    stringBuilder.append("%");
                    textView.setText(stringBuilder.toString());
                    break;
                case 9:
                    textView = owner.progressText;
                    stringBuilder = new StringBuilder();
                    // Mode 9 maps 0-80 to 2000K-10000K. For example, 30 shows 5000K.
                    stringBuilder.append((owner.progress * 100) + 2000);
                    stringBuilder.append("K");
                    textView.setText(stringBuilder.toString());
                    break;
                case 10:
                    textView = owner.progressText;
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(owner.progress);
                    stringBuilder.append("%");
                    textView.setText(stringBuilder.toString());
                    break;
                // Modes 7 and 8 hide the label, so no text is set for them.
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
        // The raw bar value is sent, not the displayed offset, together with the mode, so the
        // receiver can tell the modes apart.
        owner.progressIntent.putExtra("send_process", owner.progress);
        owner.progressIntent.putExtra("type_edit", owner.editType);
        owner.getActivity().sendBroadcast(owner.progressIntent);
    }
}
