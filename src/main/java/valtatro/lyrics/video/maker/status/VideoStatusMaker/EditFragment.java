/*
 * Fragment with one seek bar that adjusts a single numeric setting, chosen by the type_edit
 * argument, and reports it to the rest of the app through broadcasts. onCreateView reads the
 * arguments, binds the views and calls updateSeekBar, which sets the range and label for the type
 * and posts a runnable that applies the stored progress. SeekBarListener updates progress and the
 * label while the user drags, and broadcasts the value when the drag ends. The exit button
 * broadcasts the starting value again before popping the fragment, and for types 7 and 8 it may
 * also send a path and position; OK only pops.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class EditFragment extends Fragment implements View.OnClickListener {

    /**
     * Selects the range and label format in updateSeekBar and in SeekBarListener; values outside
     * 1..10 hit the default branches.
     */
    int editType;
    /**
     * Set from the scratch_path argument only for types 7 and 8; on exit it is compared with
     * currentPath to decide whether a path broadcast is sent.
     */
    private String initialPath = "";
    private String currentPath = "";
    /**
     * Stays -1 unless the type is 7 or 8, in which case it holds the scratch_position argument and
     * travels with the scratch or overlay broadcast.
     */
    private int position = -1;
    /**
     * Raw seek bar value. SeekBarListener writes it on user drags, and the Case runnables and
     * onClick read it, which is why it is package-private.
     */
    int progress = 0;
    /**
     * Value at opening; if progress has moved, exit broadcasts this value so receivers go back to
     * the starting setting.
     */
    private int initialProgress = 0;
    TextView progressText;
    SeekBar seekBar;
    private ImageView exitButton;
    private ImageView okButton;
    /**
     * A single Intent reused for every progress broadcast, here and in SeekBarListener; its extras
     * are overwritten before each send.
     */
    Intent progressIntent;
    private Intent scratchIntent;
    private Intent overlayIntent;
    /**
     * Created during field initialisation, before any view exists; it only touches views from its
     * callbacks, which come after bindViews.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(this);


    /**
     * Must run before updateSeekBar and before any click or seek callback, because those read
     * these fields. The three broadcast Intents are also created here with their action strings.
     */
    private void bindViews(View view) {
        progressText = view.findViewById(R.id.tvProgress);
        seekBar = view.findViewById(R.id.seekBar);
        exitButton = view.findViewById(R.id.imgExit);
        okButton = view.findViewById(R.id.imgOk);
        exitButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        progressIntent = new Intent("broardcast_send_process");
        scratchIntent = new Intent("broadcast_send_scratch");
        overlayIntent = new Intent("broadcast_send_overlay");
    }

    /**
     * Labels show the raw value shifted so the middle reads zero. With max 100 and progress 30,
     * type 1 shows -20%; type 4 uses max 200, so 30 shows -70%. Types 6 and 10 show the raw value.
     */
    private void updateSeekBar() {
        switch (editType) {
            case 1:
                seekBar.setMax(100);
                progressText.setText((progress - 50) + "%");
                // The stored progress is applied in a runnable that runs later on the UI thread's
                // queue, not within this call.
                seekBar.post(new Case1ProgressRunnable(this));
                return;
            case 2:
                seekBar.setMax(100);
                progressText.setText((progress - 50) + "%");
                seekBar.post(new Case2ProgressRunnable(this));
                return;
            case 3:
                seekBar.setMax(100);
                progressText.setText((progress - 50) + "%");
                seekBar.post(new Case3ProgressRunnable(this));
                return;
            case 4:
                // The max is set before the posted setProgress runs, so a stored value above 100
                // is not clamped to the seek bar's default maximum of 100.
                seekBar.setMax(200);
                progressText.setText((progress - 100) + "%");
                seekBar.post(new Case4ProgressRunnable(this));
                return;
            case 5:
                seekBar.setMax(100);
                progressText.setText((progress - 50) + "%");
                seekBar.post(new Case5ProgressRunnable(this));
                return;
            case 6:
                seekBar.setMax(100);
                progressText.setText(progress + "%");
                seekBar.post(new Case6ProgressRunnable(this));
                return;
            case 7:
                // Types 7 and 8 show no label, and SeekBarListener also leaves the text alone for
                // them.
                progressText.setVisibility(View.GONE);
                seekBar.setMax(100);
                seekBar.post(new Case7ProgressRunnable(this));
                return;
            case 8:
                progressText.setVisibility(View.GONE);
                seekBar.setMax(100);
                seekBar.post(new Case8ProgressRunnable(this));
                return;
            case 9:
                // A range of 0..80 maps to labels from 2000K to 10000K in steps of 100K; for
                // example, progress 15 shows 3500K.
                seekBar.setMax(80);
                progressText.setText((2000 + (progress * 100)) + "K");
                seekBar.post(new Case9ProgressRunnable(this));
                return;
            case 10:
                seekBar.setMax(100);
                progressText.setText(progress + "%");
                seekBar.post(new Case10ProgressRunnable(this));
                return;
            // Any other type keeps the default range, and the stored progress is never applied.
            default:
                return;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == exitButton) {
            if (progress != initialProgress) {
                progressIntent.putExtra("send_process", initialProgress);
                progressIntent.putExtra("type_edit", editType);
                getActivity().sendBroadcast(progressIntent);
            }
            if (editType == 7 && !currentPath.equals(initialPath)) {
                scratchIntent.putExtra("scratch_path", currentPath);
                scratchIntent.putExtra("scratch_position", position);
                getActivity().sendBroadcast(scratchIntent);
            }
            if (editType == 8 && !currentPath.equals(initialPath)) {
                overlayIntent.putExtra("overlay_path", currentPath);
                overlayIntent.putExtra("overlay_position", position);
                getActivity().sendBroadcast(overlayIntent);
            }
        } else if (view != okButton) {
            return;
        }
        getFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null. Bundle.getInt returns 0 for a missing key, so an absent
        // type_edit lands in updateSeekBar's default case.
        View view = inflater.inflate(R.layout.fragment_edit, container, false);
        editType = getArguments().getInt("type_edit");
        int process = getArguments().getInt("process");
        initialProgress = process;
        progress = process;
        // Both type 7 and type 8 read the scratch_ keys for path and position, including the
        // overlay type.
        if (editType == 7 || editType == 8) {
            String path = getArguments().getString("scratch_path");
            initialPath = path;
            currentPath = path;
            position = this.getArguments().getInt("scratch_position");
        }
        // bindViews has to come before setting the listener and calling updateSeekBar, because
        // both dereference seekBar and progressText.
        bindViews(view);
        seekBar.setOnSeekBarChangeListener(this.seekListener);
        updateSeekBar();
        return view;
    }
}
