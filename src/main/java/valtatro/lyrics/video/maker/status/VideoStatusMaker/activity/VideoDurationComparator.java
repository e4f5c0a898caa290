/*
 * Orders image items by duration, shortest first, for sorting lists of ImageItem.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.activity;

import java.util.Comparator;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.model.ImageItem;

class VideoDurationComparator implements Comparator<ImageItem> {
    final FullScreenVideoPlayActivity activity;
    VideoDurationComparator(FullScreenVideoPlayActivity fullScreenVideoPlayActivity){
        activity=fullScreenVideoPlayActivity;
    }
    @Override
    public int compare(ImageItem first, ImageItem second) {
        // Returns the duration difference cast to int. For example, durations of 3000 and 5000
        // give -2000, so the first item sorts ahead of the second.
        return (int) (first.getDuration() - second.getDuration());
    }
}
