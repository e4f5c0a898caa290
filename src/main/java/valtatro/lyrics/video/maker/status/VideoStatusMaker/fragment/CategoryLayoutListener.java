package valtatro.lyrics.video.maker.status.VideoStatusMaker.fragment;

import android.view.ViewTreeObserver;

/**
 * Runs once the category area is first laid out: its laid-out height becomes its minimum height,
 * so the area keeps its size while the strip reloads, and the listener removes itself.
 */
class CategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeFragment fragment;

    CategoryLayoutListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.categoryLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.categoryLayout.setMinimumHeight(fragment.categoryLayout.getHeight());
    }
}
