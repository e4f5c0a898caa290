/*
 * Maps a rating bar value to a short verdict label in the rate dialog. Each pair of half-star
 * values shares one label; for example, 3.5 and 4.0 both give "Liked it". Any matched value hides
 * the description and shows the label instead. Any other value, including 0, brings the
 * description back and hides the label.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final CVM_VideoPlayActivity activity;
    final TextView description;
    final TextView text;

    RatingChangeListener(CVM_VideoPlayActivity activity, TextView description, TextView text) {
        this.activity = activity;
        this.description = description;
        this.text = text;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The comparisons are exact, so only these precise half-step values match; a value such as
        // 0.25 falls to the final else.
        if (rating == 0.5f || rating == 1.0f) {
            this.description.setVisibility(View.GONE);
            this.text.setVisibility(View.VISIBLE);
            this.text.setText("Hated it");
            // The two lowest verdicts use R.color.gray and the upper three use R.color.Gray. These
            // are separate resources whose names differ only in case.
            this.text.setTextColor(this.activity.getResources().getColor(R.color.gray));
        } else if (rating == 1.5f || rating == 2.0f) {
            this.description.setVisibility(View.GONE);
            this.text.setVisibility(View.VISIBLE);
            this.text.setText("Disliked it");
            this.text.setTextColor(this.activity.getResources().getColor(R.color.gray));
        } else if (rating == 2.5f || rating == 3.0f) {
            this.description.setVisibility(View.GONE);
            this.text.setVisibility(View.VISIBLE);
            this.text.setText("It's ok");
            this.text.setTextColor(this.activity.getResources().getColor(R.color.Gray));
        } else if (rating == 3.5f || rating == 4.0f) {
            this.description.setVisibility(View.GONE);
            this.text.setVisibility(View.VISIBLE);
            this.text.setText("Liked it");
            this.text.setTextColor(this.activity.getResources().getColor(R.color.Gray));
        } else if (rating == 4.5f || rating == 5.0f) {
            this.description.setVisibility(View.GONE);
            this.text.setVisibility(View.VISIBLE);
            this.text.setText("Loved it");
            this.text.setTextColor(this.activity.getResources().getColor(R.color.Gray));
        } else {
            this.description.setVisibility(View.VISIBLE);
            this.text.setVisibility(View.GONE);
        }
    }
}
