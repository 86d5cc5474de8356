/*
 * Holds app-wide values: category type selectors, package names used to pick a share target,
 * request codes, a camera-permission check, and some mutable static flags and counters that other
 * classes read and write.
 */
package com.valteza.werble.Constants;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class Constants {

    public static int CATEGORY = 0;
    public static int SUB_CATEGORY = 1;
    /**
     * Starts at CATEGORY.
     */
    public static int cat_type = CATEGORY;

    public final static String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    public final static String INSTAGRAM_PACKAGE_NAME = "com.instagram.android";
    public final static String EMAIL_PACKAGE_NAME = "com.google.android.gm";
    public final static String Gallery_PACKAGE_NAME = "gallery";
    public final static String OTHERS_PACKAGE_NAME = "others";
    /**
     * Null until some caller assigns it.
     */
    public static String CURRENT_SHARED_PACKAGE;

    public static final int DEFAULT_DOWNLOAD_ID = 345;
    public static final int PERMISSION_REQUEST_CODE_FOR_CAMERA = 320;
    /**
     * Returns false for a null context instead of throwing. Otherwise it returns true only if the
     * CAMERA permission is currently granted.
     */
    public static boolean checkPermissionForCamera(Context context) {
        boolean permission = false;
        if (context != null) {
            int result = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA);
            permission = result == PackageManager.PERMISSION_GRANTED;
        }
        return permission;
    }

    public static boolean isFileSaved = false;
    public  static String app_name = "Effect Animator Photo Animate";
    public  static String   app_folder_name =  "PhotoAnimator";

    public static int review_count = 0;
    public static int PURCHASE_REQUEST_CODE = 218;
}
