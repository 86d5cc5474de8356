/*
 * Holds a JSON reply made of a success code and a list of categories, which Gson fills by the
 * names given in SerializedName.
 */
package com.valteza.werble.api.DataModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ApiResponse {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("categories")
    @Expose
    private List<Category> categories;
}
