/*
 * Gson model holding a single language name, read from the JSON key "language_name".
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language {
    @SerializedName("language_name")
    @Expose
    private String languageName;

    public String getLanguageName() {
        return this.languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }
}
