/*
 * Gson model of one named type: an integer "show_network" value, a type name and its list of
 * NetworkUnit entries. There are no setters, so the values come only from deserialization.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetworkType {


    @SerializedName("show_network")
    @Expose
    private Integer showNetwork;
    @SerializedName("type_name")
    @Expose
    private String typeName;
    @SerializedName("units")
    @Expose
    private List<NetworkUnit> units = null;

    public Integer getShowNetwork() {
        return showNetwork;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<NetworkUnit> getUnits() {
        return units;
    }

}
