package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Shows the toolbar container only when the app bar has scrolled its full range.
 */
class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final FullScreenVideoPlayActivity activity;

    AppBarOffsetListener(FullScreenVideoPlayActivity fullScreenVideoPlayActivity) {
        this.activity = fullScreenVideoPlayActivity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int visibility;
        // show the container only when the app bar is fully collapsed
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            visibility = View.VISIBLE;
        } else {
            // INVISIBLE, so the container keeps its layout space while hidden.
            visibility = View.INVISIBLE;
        }
        this.activity.toolbar.setVisibility(visibility);
    }
}
