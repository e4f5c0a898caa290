/*
 * Stops parent views from taking over a gesture that starts on the view, while still letting the
 * view handle the touch itself.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

class ProgressTouchListener implements View.OnTouchListener{
    final CVM_ProgressActivity activity;
    ProgressTouchListener(CVM_ProgressActivity activity){
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // keep parent views from intercepting the gesture
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a ViewGroup can make this request, so other views are left alone.
            if (v instanceof ViewGroup) {
                ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
