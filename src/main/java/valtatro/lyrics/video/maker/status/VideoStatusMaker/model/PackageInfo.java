/*
 * Gson model linking a package name to its NetworkType list. With NetworkType and NetworkUnit it
 * forms a three-level nesting: package, then types, then units.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageInfo {

    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("types")
    @Expose
    private List<NetworkType> types = null;

    public String getPackageName() {
        return packageName;
    }

    public List<NetworkType> getTypes() {
        return types;
    }
}
