/*
 * Builds a shared list of ARGB colour ints on first use: four fixed colours followed by a grid of
 * red, green and blue steps. GetColorList fills the list only while it is empty.
 */
package com.valteza.werble.Pallete;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;

public class ColorPallete {

    public ArrayList<Integer> arrayList = new ArrayList<>();

    static ColorPallete colorPallete;

    public static ColorPallete GetInstance() {
        if (colorPallete == null) {
            colorPallete = new ColorPallete();
        }

        return colorPallete;
    }

    public void addColors() {


        arrayList.add(Color.parseColor("#FFFFFF"));
        arrayList.add(Color.parseColor("#A9A9A9"));

        arrayList.add(Color.parseColor("#808080"));
        arrayList.add(Color.parseColor("#A52A2A"));


        // i = red, j = blue, k = green
        for (int i = 255; i >= 0; i = i - 30) {

            for (int j = 5; j <= 255; j = j + 60) {

                for (int k = 5; k <= 255; k = k + 50) {
                    // The arguments are red i, green k and blue j. The counts are 9 reds (255 down
                    // to 15), 5 blues (5 to 245) and 6 greens (5 to 255), so 270 grid colours
                    // follow the first 4, for 274 in total.
                    int color =  Color.rgb(i, k, j);
                    arrayList.add(color);
                    Log.e("add_color",""+color);

                }

            }

        }

    }


    public ArrayList<Integer> GetColorList() {
        if (arrayList.isEmpty()) {
            addColors();
        }

        return arrayList;
    }

}
