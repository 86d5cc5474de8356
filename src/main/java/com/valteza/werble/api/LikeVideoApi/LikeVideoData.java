/*
 * Holds one like record read from JSON, with Gson filling each field from its annotated snake_case
 * key and Lombok supplying accessors.
 */
package com.valteza.werble.api.LikeVideoApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LikeVideoData {

    @SerializedName("like_id")
    @Expose
    private Integer likeId;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("video_id")
    @Expose
    private String videoId;
    /**
     * Unlike the string status in the request, this is an Integer, so a missing like_status stays
     * null rather than zero.
     */
    @SerializedName("like_status")
    @Expose
    private Integer likeStatus;

}
