/*
 * Plays the press animation on every touch event the view receives, then returns false so the
 * view's own touch and click handling still runs.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.l;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.R;

final class TouchAnimationListener implements View.OnTouchListener {
    final Context context;

    TouchAnimationListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.press));
        return false;
    }
}
