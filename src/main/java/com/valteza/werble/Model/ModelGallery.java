package com.valteza.werble.Model;

import lombok.Getter;
import lombok.Setter;

/**
 * One device image for the gallery grid: the file path read from MediaStore.
 */
@Getter
@Setter
public class ModelGallery {
    private String image_url;
}
