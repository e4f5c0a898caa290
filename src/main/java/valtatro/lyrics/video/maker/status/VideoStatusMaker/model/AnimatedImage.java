/*
 * Serializable Gson model for one timed image entry, holding a time, an image int and an anim code
 * read from the JSON keys time, image and anim.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnimatedImage implements Serializable {

    @SerializedName("time")
    @Expose
    private Float time;
    @SerializedName("image")
    @Expose
    private int image;
    @SerializedName("anim")
    @Expose
    private Integer anim;

    public Float getTime() {
        return time;
    }

    public Integer getAnim() {
        return anim;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setTime(Float time) {
        this.time = time;
    }

    public void setAnim(Integer anim) {
        this.anim = anim;
    }
    public int getImage() {
        return this.image;
    }

}
