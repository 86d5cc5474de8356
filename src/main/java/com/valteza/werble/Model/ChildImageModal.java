/*
 * Holds a bitmap and a title; each getter returns its field as set, and both fields start null
 * until their setters run.
 */
package com.valteza.werble.Model;

import android.graphics.Bitmap;

public class ChildImageModal{
    Bitmap mChildImage;

    public Bitmap getmChildImage() {
        return mChildImage;
    }

    public void setmChildImage(Bitmap mChildImage) {
        this.mChildImage = mChildImage;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    String mTitle;
}
