package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

/**
 * Gson model for one entry of the "trending video" list. It has the fields of VideoItem, so a
 * trending entry opens the player like any other listed video.
 */
public class TrendingVideo extends VideoItem {
}
