/*
 * One category as read from JSON: its name, an image address and the clips that belong to it, each
 * field filled from the key named in its SerializedName.
 */
package com.valteza.werble.api.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Category {

    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("category_image")
    @Expose
    private String categoryImage;
    @SerializedName("video")
    @Expose
    private List<Video> video;
}
