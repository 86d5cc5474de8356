package com.valteza.werble.Filters;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Colour matrices for the overlay looks: saturation, contrast and brightness.
 */
public class ColorFilterGenerator {

    /**
     * value runs from -100 (grey) through 0 (unchanged) to 100 (twice as saturated).
     */
    public static ColorMatrix adjustSaturation(ColorMatrix cm, int value) {
        value = Math.max(-100, Math.min(100, value));
        ColorMatrix saturation = new ColorMatrix();
        saturation.setSaturation(1 + value / 100f);
        cm.postConcat(saturation);
        return cm;
    }

    /**
     * contrast 1 leaves colours unchanged; above 1 spreads them from mid grey, below 1 draws them in.
     */
    public static ColorFilter adjustContrast(float contrast) {
        float translate = (1 - contrast) * 128;
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, translate,
                0, contrast, 0, 0, translate,
                0, 0, contrast, 0, translate,
                0, 0, 0, 1, 0}));
    }

    /**
     * Adds brightness (-255..255) to each colour channel.
     */
    public static ColorFilter adjustBrightness(int brightness) {
        brightness = Math.max(-255, Math.min(255, brightness));
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0}));
    }
}
