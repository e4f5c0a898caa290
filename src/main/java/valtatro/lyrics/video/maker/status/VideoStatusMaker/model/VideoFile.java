package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

/**
 * A created video as MediaStore lists it.
 */
public class VideoFile {
    /**
     * Length in milliseconds.
     */
    public long duration;
    public String path;
    public String title;
    public long dateTaken;
}
