package valtatro.lyrics.video.maker.status.VideoStatusMaker.effect.filters;

/**
 * The filters the crop screen offers. NONE, the image as it is, comes first.
 */
public enum FilterType {
    NONE,
    VALENCIA
}
