package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import android.view.ViewGroup;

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
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        ViewGroup viewGroup;
        int i2;
        // show the container only when the app bar is fully collapsed
        if (Math.abs(i) - appBarLayout.getTotalScrollRange() == 0) {
            viewGroup = this.activity.toolbar;
            i2 = 0;
        } else {
            viewGroup = this.activity.toolbar;
            // 4 is INVISIBLE, so the container keeps its layout space while hidden; 0 above is
            // VISIBLE.
            i2 = 4;
        }
        viewGroup.setVisibility(i2);
    }
}
