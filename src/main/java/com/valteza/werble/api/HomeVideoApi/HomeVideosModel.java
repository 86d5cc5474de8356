/*
 * JSON reply carrying a success code and, under the data key, the list of clips, each parsed into
 * a DataHomeModel.
 */
package com.valteza.werble.api.HomeVideoApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HomeVideosModel {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("data")
    @Expose
    private List<DataHomeModel> data;
}
