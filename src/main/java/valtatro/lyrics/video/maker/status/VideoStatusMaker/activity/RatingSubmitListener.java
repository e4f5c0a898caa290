/*
 * Submit handler of the rate dialog, which routes by star value. Above 4.0 (for example 4.5 or
 * 5.0) it closes the dialog and opens the store-rating dialog. Any other non-zero rating goes to
 * the feedback dialog. A rating of 0 keeps the dialog open and shows a toast.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RatingSubmitListener implements View.OnClickListener {
    final CVM_VideoPlayActivity activity;
    final Dialog dialog;
    final RatingBar rating;

    RatingSubmitListener(CVM_VideoPlayActivity activity, RatingBar ratingBar, Dialog dialog) {
        this.activity = activity;
        this.rating = ratingBar;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The test is strictly greater, so exactly 4.0 goes to the feedback branch, not the store
        // branch.
        if (this.rating.getRating() > 4.0f) {
            this.dialog.dismiss();
            this.activity.showRateOnGoogleDialog();
        } else if (this.rating.getRating() != 0.0f) {
            this.dialog.dismiss();
            this.activity.showFeedbackDialog();
        } else {
            Toast.makeText(view.getContext(), "Please select star to give rate", Toast.LENGTH_SHORT).show();
        }
    }
}
