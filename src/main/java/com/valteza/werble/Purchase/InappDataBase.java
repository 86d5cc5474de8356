/*
 * Stores purchase and restore flags as booleans in one private SharedPreferences file. Every
 * GetInstance call reopens that file into the static preference field, so all instances read and
 * write the same data. Products int ids choose the keys, and the purchase-all id writes its own
 * flag plus the three single-product flags in one edit.
 */
package com.valteza.werble.Purchase;

import android.content.Context;
import android.content.SharedPreferences;

public class InappDataBase {

    public static final String PREFS_NAME = "werblepurchasewerble";
    public static final String UNLOCK_FEATURED_VIDEOS_INTRO = "pixabayvideoswerble";
    public static final String REMOVE_WATERMARK = "removewatermarkwerble";
    public static final String UNLOCK_ALL_INRO = "unlockallwerble";
    public static final String REMOVE_ADS = "removeadswerble";
    public static final String RESTORE = "restorewerble";
    /**
     * Static and refreshed on every GetInstance call, so any instance uses the most recently
     * opened preferences.
     */
    public static SharedPreferences preference;
    public static InappDataBase myPreference = null;

    public static InappDataBase GetInstance(Context context) {
        if (myPreference == null) {
            preference = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // myPreference is never assigned, so each call returns a new object; they all share
            // the static preference field.
            return new InappDataBase();
        }
        preference = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        return myPreference;
    }

    /**
     * An id with no case, such as PURCHASE_DUMMY_ALL_ID, returns false.
     */
    public boolean Is__Purchased(int product_id) {
        boolean status = false;
        switch (product_id) {
            case Products.FEATURED_VIDEOS_ID:
                status = preference.getBoolean(UNLOCK_FEATURED_VIDEOS_INTRO, false);
                break;
            case Products.REMOVE_ADS_ID:
                status = preference.getBoolean(REMOVE_ADS, false);
                break;
            case Products.WATERMARK_ID:
                status = preference.getBoolean(REMOVE_WATERMARK, false);
                break;
            case Products.PURCHASE_ALL_ID:
                status = preference.getBoolean(UNLOCK_ALL_INRO, false);
                break;

        }
        return status;
    }

    /**
     * An id with no case writes nothing; apply() updates memory at once and saves to disk in the
     * background.
     */
    public void SetPurchased(int product_id, boolean purchased) {
        SharedPreferences.Editor editor;

        switch (product_id) {
            case Products.FEATURED_VIDEOS_ID:
                editor = preference.edit();
                editor.putBoolean(UNLOCK_FEATURED_VIDEOS_INTRO, purchased);
                editor.apply();
                break;

            case Products.WATERMARK_ID:
                editor = preference.edit();
                editor.putBoolean(REMOVE_WATERMARK, purchased);
                editor.apply();
                break;

            case Products.REMOVE_ADS_ID:
                editor = preference.edit();
                editor.putBoolean(REMOVE_ADS, purchased);
                editor.apply();
                break;

            case Products.PURCHASE_ALL_ID:
                // All four keys go in one edit, so buying the full set unlocks everything
                // together, and passing false clears all four.
                editor = preference.edit();
                editor.putBoolean(UNLOCK_ALL_INRO, purchased);
                editor.putBoolean(REMOVE_ADS, purchased);
                editor.putBoolean(REMOVE_WATERMARK, purchased);
                editor.putBoolean(UNLOCK_FEATURED_VIDEOS_INTRO, purchased);
                editor.apply();
                break;
        }
    }

    public boolean checkIfAllPurchased() {
        // True once the three single-product flags are set, whatever the purchase-all flag holds;
        // buying all three items separately also gives true.
        if (preference.getBoolean(REMOVE_ADS, false) && preference.getBoolean(REMOVE_WATERMARK, false)
                && preference.getBoolean(UNLOCK_FEATURED_VIDEOS_INTRO, false))
        {
            return true;
        }

        return false;
    }

    /**
     * Records the result of the last restore; InAppController saves false when no known product
     * was owned.
     */
    public void SetRestored(boolean restore) {

        SharedPreferences.Editor editor;
        editor = preference.edit();
        editor.putBoolean(RESTORE, restore).apply();

    }

    public boolean Is_Restored() {

        return preference.getBoolean(RESTORE, false);


    }
}
