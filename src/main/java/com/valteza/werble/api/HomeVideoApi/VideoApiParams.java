/*
 * A request body with a single field, written to JSON under the key deviceID.
 */
package com.valteza.werble.api.HomeVideoApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class VideoApiParams {

    @SerializedName("deviceID")
    @Expose
    private String deviceID;
}
