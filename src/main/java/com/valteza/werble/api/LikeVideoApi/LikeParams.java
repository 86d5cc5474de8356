/*
 * Carries the device ID, like status and video ID as strings, each mapped by Gson to the JSON key
 * in its annotation.
 */
package com.valteza.werble.api.LikeVideoApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LikeParams {

    /**
     * This key stays camelCase, while the other two use snake_case.
     */
    @SerializedName("deviceID")
    @Expose
    private String deviceID;

    @SerializedName("like_status")
    @Expose
    private String likeStatus;

    @SerializedName("video_id")
    @Expose
    private String videoId;

}
