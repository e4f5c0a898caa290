/*
 * Lets the activity go on once Glide is done with the thumbnail. A loaded image and a failed one
 * both call onPreviewReady with the same thumbnail view, so a load error never holds the preview
 * back.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// Continues with the preview once the image load finished or failed
class FullScreenGlideListener implements RequestListener<String, GlideDrawable> {
    final FullScreenVideoPlayActivity activity;

    FullScreenGlideListener(FullScreenVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.activity.onPreviewReady(this.activity.thumbImage);
        // Returning false leaves Glide to set the image, or its error drawable, on the target
        // itself.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        this.activity.onPreviewReady(this.activity.thumbImage);
        return false;
    }
}
