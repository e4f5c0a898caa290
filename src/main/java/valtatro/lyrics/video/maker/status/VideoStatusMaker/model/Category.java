/*
 * Gson model of a category, with an integer id, the name from "category_name" and an image string.
 * image has no setter, so it comes only from deserialization and otherwise stays null.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {


    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("image")
    @Expose
    private String image;

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }
}
