/*
 * Read-only Gson model pairing a string id from "u_id" with an integer "network_id". Both are null
 * when their keys are absent.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NetworkUnit {
    @SerializedName("u_id")
    @Expose
    private String uId;
    @SerializedName("network_id")
    @Expose
    private Integer networkId;

    public Integer getNetworkId() {
        return networkId;
    }

    public String getUId() {
        return uId;
    }
}
