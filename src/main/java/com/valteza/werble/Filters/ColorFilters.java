/*
 * Holds one shared list of colour filters built from colour matrices, in a fixed order that
 * callers index by position. GetInstance creates the single instance on first use.
 * CreateColoredMatrix must run before the list holds any entries.
 */
package com.valteza.werble.Filters;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo filters of the filters strip, position 0 being the unfiltered photo.
 */
public class ColorFilters {

    /**
     * Created on the first GetInstance call and reused after that.
     */
    private static ColorFilters colorFilters;
    private List<ColorFilter> list = new ArrayList<>();

    public static ColorFilters GetInstance() {
        if (colorFilters == null) {
            colorFilters = new ColorFilters();
        }
        return colorFilters;
    }

    /**
     * Builds the list afresh, so repeated calls never add duplicates.
     */
    public void CreateColoredMatrix() {
        list.clear();
        // The order of the Add calls fixes each filter's index: identity, grey, sepia weights,
        // negative, warm, cool, vivid and faded, eight in all.
        Add(new ColorMatrix());
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        Add(grey);
        Add(new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0}));
        // Multiplying by -1 and adding 255 inverts each channel; for example, a red of 200 becomes
        // 55.
        Add(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
        ColorMatrix warm = new ColorMatrix();
        // setScale multiplies each channel: warm raises red by 1.2 and cuts blue to 0.85, so a red
        // of 200 becomes 240. cool does the reverse.
        warm.setScale(1.2f, 1.05f, 0.85f, 1);
        Add(warm);
        ColorMatrix cool = new ColorMatrix();
        cool.setScale(0.85f, 1.0f, 1.2f, 1);
        Add(cool);
        ColorMatrix vivid = new ColorMatrix();
        vivid.setSaturation(1.8f);
        Add(vivid);
        ColorMatrix faded = new ColorMatrix();
        faded.setSaturation(0.5f);
        Add(faded);
    }

    private void Add(ColorMatrix matrix) {
        list.add(new ColorMatrixColorFilter(matrix));
    }

    public List<ColorFilter> GetColorFilterList() {
        // Returns the live list, not a copy, so anyone holding it sees the clear and refill done
        // by CreateColoredMatrix.
        return list;
    }
}
