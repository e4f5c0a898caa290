/*
 * Serializable Gson model of a template: audio, an ordered list of AnimatedImage entries, an
 * overlay, two colour masks, a mask colour, a total time and a width and height. Only images has a
 * setter; every other field comes from deserialization. Java serialization of the list needs its
 * elements to be serializable, which AnimatedImage is.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StatusTemplate implements Serializable {


    @SerializedName("audio")
    @Expose
    private String audio;
    @SerializedName("images")
    @Expose
    private List<AnimatedImage> images = null;
    @SerializedName("overlay")
    @Expose
    private String overlay;
    @SerializedName("color_mask1")
    @Expose
    private String colorMask1;
    @SerializedName("color_mask2")
    @Expose
    private String colorMask2;
    @SerializedName("mask_color")
    @Expose
    private String maskColor;
    /**
     * totalTime, width and height are boxed and null when missing. Unboxing them without a check
     * throws NullPointerException.
     */
    @SerializedName("total_time")
    @Expose
    private Float totalTime;
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("height")
    @Expose
    private Integer height;
    /**
     * Has no JSON annotations and no accessor in this class. It is package-visible and starts
     * false.
     */
    boolean enabled = false;

    public String getAudio() {
        return audio;
    }

    public void setImages(List<AnimatedImage> images) {
        this.images = images;
    }

    public String getColorMask1() {
        return colorMask1;
    }

    public String getColorMask2() {
        return colorMask2;
    }

    public Integer getHeight() {
        return height;
    }

    public List<AnimatedImage> getImages() {
        return images;
    }

    public String getMaskColor() {
        return maskColor;
    }

    public String getOverlay() {
        return overlay;
    }


    public Float getTotalTime() {
        return totalTime;
    }

    public Integer getWidth() {
        return width;
    }
}
