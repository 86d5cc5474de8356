/*
 * One clip entry read from JSON with its id, category, video address and thumbnail address, all
 * kept as strings, with getters and setters supplied by Lombok.
 */
package com.valteza.werble.api.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Video {

    @SerializedName("video_id")
    @Expose
    private String videoID;
    @SerializedName("video_category")
    @Expose
    private String videoCategory;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    @SerializedName("video_thumb_url")
    @Expose
    private String videoThumbUrl;
}
