/*
 * Keeps one shared blend setting for the app. GetInstance creates the single instance when first
 * needed. SetLayer turns a style index into a PorterDuff mode, a style name, a reduced mode name
 * and an opacity, and the getters read those values back. Until SetLayer is first called the
 * fields hold screen at opacity 255, which differs from the mode 1 values only in opacity.
 */
package com.valteza.werble.Filters;

import android.graphics.PorterDuff;
import android.util.Log;

public class WerbleFilter {


    /**
     * Public and static, so other code can also read or replace it directly instead of going
     * through GetInstance.
     */
    public static WerbleFilter werbleFilter;

    public PorterDuff.Mode portermode = PorterDuff.Mode.SCREEN;
    public String blend_mode = "screen";
    public String current_mode = "screen";
    public int opacity = 255;

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static WerbleFilter GetInstance() {
        if (werbleFilter == null) {
            werbleFilter = new WerbleFilter();
            return werbleFilter;
        }
        return werbleFilter;
    }

    /**
     * Opacity values are on a 0 to 255 scale. Mode 0 sets portermode to null and current_mode
     * to normal. Otherwise current_mode only becomes screen, multiply or addition; darken, lighten
     * and overlay map to screen. Unknown modes fall back to the mode 1 values.
     */
    public void SetLayer(int mode) {

        Log.e("mode", "" + mode);

        // BlendFragment passes its RangeBar's left thumb index here, so these cases follow the
        // order of that bar's positions.
        switch (mode) {

            case 0:
                // Normal has no PorterDuff mode, so after mode 0 GetFilterLayer returns null and
                // its callers must accept null.
                portermode = null;
                blend_mode = "normal";
                current_mode = "normal";
                opacity = 255;

                break;

            case 1:
                portermode = PorterDuff.Mode.SCREEN;
                blend_mode = "screen";
                current_mode = "screen";

                opacity = 150;

                break;

            case 2:
                portermode = PorterDuff.Mode.DARKEN;
                blend_mode = "darken";
                current_mode = "screen";
                opacity = 235;


                break;

            case 3:
                portermode = PorterDuff.Mode.LIGHTEN;
                blend_mode = "lighten";
                current_mode = "screen";
                opacity = 165;
                break;

            case 4:
                portermode = PorterDuff.Mode.MULTIPLY;
                blend_mode = "multiply";
                current_mode = "multiply";
                opacity = 245;
                break;

            case 5:
                portermode = PorterDuff.Mode.OVERLAY;
                blend_mode = "overlay";
                current_mode = "screen";
                opacity = 130;
                break;

            case 6:
                portermode = PorterDuff.Mode.ADD;
                blend_mode = "addition";
                current_mode = "addition";
                opacity = 200;
                break;

            default:
                portermode = PorterDuff.Mode.SCREEN;
                blend_mode = "screen";
                current_mode = "screen";
                opacity = 150;
                break;

        }

    }



    /**
     * Returns whatever SetLayer last stored, which is null after mode 0.
     */
    public PorterDuff.Mode GetFilterLayer()
    {
        return portermode;

    }
    public String GetBlendFilterName()
    {
      return blend_mode;
    }

    public String GetCurrentBlend()
    {
        return current_mode;
    }

    public int GetOpacity()
    {
        return opacity;
    }



}
