package valtatro.lyrics.video.maker.status.VideoStatusMaker.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal RecyclerView that pages: it installs its own horizontal layout manager and snaps to
 * one item at a time, like a ViewPager.
 */
public class MetalRecyclerViewPager extends RecyclerView {

    public MetalRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
