/*
 * Click handler for a cancel-style button: it dismisses the dialog it was given and changes
 * nothing else on the preview activity.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final CVM_PreviewActivity activity;
    final Dialog dialog;

    DialogDismissListener(CVM_PreviewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
