/*
 * Gson model of one video listing: an id plus category, video name, language, thumbnail, video and
 * file strings. id, file, thumb, video and videoName have setters. categoryName and languageName
 * can only come from deserialization.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem {


    /**
     * Boxed, so it stays null when "id" is absent, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("video_name")
    @Expose
    private String videoName;
    @SerializedName("language_name")
    @Expose
    private String languageName;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("video")
    @Expose
    private String video;
    /**
     * Stored separately from video, under its own "file" key, and changed only through setFile or
     * the JSON.
     */
    @SerializedName("file")
    @Expose
    private String file;

    public String getCategoryName() {
        return categoryName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFile() {
        return this.file;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Integer getId() {
        return id;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }


    public String getThumb() {
        return thumb;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoName() {
        return videoName;
    }

}
