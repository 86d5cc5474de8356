/*
 * Maps store product id strings to the small int ids that InAppController and InappDataBase use to
 * pick preference keys.
 */
package com.valteza.werble.Purchase;

public class Products {

    public static final String PRODUCT_REMOVE_ADS_ID = "com.werble.adsremove";
    public static final String PRODUCT_PURCHASE_ALL_ID = "com.werble.allpurchase";
    public static final String PRODUCT_PURCHASE_ALL_DUMMY_ID = "com.werble.allpurchasedummy";
    public static final String PRODUCT_FEATURED_VIDEOS_ID = "com.werble.unlockfeaturevideos";
    public static final String PRODUCT_WATERMARK_ID = "com.werble.watermarkremove";


    /**
     * These ints are switch case labels in InappDataBase, so they must stay distinct compile-time
     * constants.
     */
    public static final int REMOVE_ADS_ID = 5;
    public static final int PURCHASE_ALL_ID = 6;
    public static final int PURCHASE_DUMMY_ALL_ID = 7;
    public static final int FEATURED_VIDEOS_ID = 1;
    public static final int WATERMARK_ID = 2;

}
