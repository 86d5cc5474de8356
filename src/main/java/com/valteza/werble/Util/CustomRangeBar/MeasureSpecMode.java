package com.valteza.werble.Util.CustomRangeBar;

import android.view.View;

 /**
  * Enum form of the View.MeasureSpec mode constants, usable in switch statements.
  */
 public enum  MeasureSpecMode {
    AT_MOST(View.MeasureSpec.AT_MOST),
    EXACTLY(View.MeasureSpec.EXACTLY),
    UNSPECIFIED(View.MeasureSpec.UNSPECIFIED);
    private final int mModeValue;

    MeasureSpecMode(int value) {
        mModeValue = value;
    }

    public int getModeValue() {
        return mModeValue;
    }

    /**
     * Gets the MeasureSpecMode of the given measure spec
     *
     * @param measureSpec
     *         The measure spec whose mode is looked up
     *
     * @return The MeasureSpecMode corresponding to the mode of the measure spec, null if
     * the mode does not match any enum values
     */
    public static MeasureSpecMode getMode(int measureSpec) {
        // getMode keeps only the mode bits; null only comes back for a raw int whose mode bits
        // match none of the three constants.
        int modeValue = View.MeasureSpec.getMode(measureSpec);
        for (MeasureSpecMode mode : values()) {
            if (mode.getModeValue() == modeValue) {
                return mode;
            }
        }
        return null;
    }
}
