package com.valteza.werble.Model;

import android.graphics.Bitmap;

public class ImageFilterModel{
   /**
    * Has no accessors, so only code in com.valteza.werble.Model can read or set it.
    */
   Bitmap bitmap;
}
