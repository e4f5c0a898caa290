/*
 * Pages a ViewPager forward on a timer and pauses the timer while the user touches it. A Handler
 * on the main looper runs scrollTask, which reposts itself after each step, so one chain of posts
 * keeps going until stopAutoScroll or detaching from the window removes it. Touches pass through
 * dispatchTouchEvent, which stops the chain on a press and starts it again on release.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to its next page every interval milliseconds once auto scroll is started.
 * With cycle set it goes from the last page back to the first; it can pause while touched.
 */
public class AutoScrollViewPager extends ViewPager {
    private long interval = 1500;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll = false;
    private boolean stoppedByTouch = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Reposts even when scrollOnce moves nothing, such as with no adapter or on the last
            // page without cycle, so the chain keeps running.
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first leaves at most one pending post; two calls in a row would otherwise
        // double the paging rate.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    private void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With fewer than two pages there is nowhere to move.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int nextItem = getCurrentItem() + 1;
        if (nextItem < adapter.getCount()) {
            setCurrentItem(nextItem, true);
        } else if (cycle) {
            // Past the end with cycle set, it jumps back without animation; for example, with 3
            // pages on page 2, nextItem is 3, which is not below 3, so it goes to page 0.
            setCurrentItem(0, false);
        }
    }

    public void setInterval(long interval) {
        // A post already pending keeps its old delay; the new interval applies from the next
        // repost.
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                // Records that this touch stopped the paging, so a release restarts it only in
                // that case and not when it was off before.
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending post so the handler stops paging a detached view.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
