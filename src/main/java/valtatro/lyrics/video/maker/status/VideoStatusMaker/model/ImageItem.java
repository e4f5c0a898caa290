package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

/**
 * One picture: a gallery image, a selected image, or a template entry's image with its duration.
 */
public class ImageItem {
    public String imagePath;
    public String folderName;
    /**
     * How many times the image is in the current selection; 0 when it is not selected.
     */
    public int selectedCount;
    /**
     * File size in whole megabytes.
     */
    public long fileSize;
    /**
     * Seconds the image is shown for, when it stands for a template entry.
     */
    public long duration;

    public long getDuration() {
        return duration;
    }
}
