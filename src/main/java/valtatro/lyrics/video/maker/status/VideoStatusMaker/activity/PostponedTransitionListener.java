/*
 * One-shot pre-draw hook that resumes the activity's postponed enter transition once the given
 * view is about to draw.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class PostponedTransitionListener implements ViewTreeObserver.OnPreDrawListener {

    final FullScreenVideoPlayActivity activity;
    final View view;

    PostponedTransitionListener(FullScreenVideoPlayActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so later frames skip it; returning true lets this frame draw.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.startPostponedEnterTransition();
        }
        return true;
    }
}
