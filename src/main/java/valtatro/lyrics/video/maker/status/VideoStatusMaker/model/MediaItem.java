package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

/**
 * A media file of a template, such as its music ("audio").
 */
public class MediaItem {
    public String path;
    public String type;
    /**
     * Length in milliseconds.
     */
    public long duration;
}
