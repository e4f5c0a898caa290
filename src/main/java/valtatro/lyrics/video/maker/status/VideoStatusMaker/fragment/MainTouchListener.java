package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the home screen's main layout hides the language strip. The touch is not consumed.
 */
class MainTouchListener implements View.OnTouchListener {
    final HomeFragment fragment;

    MainTouchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.hideLanguages();
        return false;
    }
}
