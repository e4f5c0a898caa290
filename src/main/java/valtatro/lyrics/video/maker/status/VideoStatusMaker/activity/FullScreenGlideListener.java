package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import c.b.a.d.d.b.b_2;
import c.b.a.h.b.j;
import c.b.a.h.d_2;

// Continues with the preview once the image load finished or failed
class FullScreenGlideListener implements d_2<String, b_2> {
    final FullScreenVideoPlayActivity activity;

    FullScreenGlideListener(FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(b_2 resource, String model, j<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.activity.onPreviewReady(this.activity.previewImage);
        return false;
    }

    /**
     * A failed load is not logged or shown; the preview goes on with previewImage as it is.
     */
    @Override
    public boolean a(Exception e, String model, j<b_2> target, boolean isFirstResource) {
        this.activity.onPreviewReady(this.activity.previewImage);
        return false;
    }
}
