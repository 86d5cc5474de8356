/*
 * Holds the license key and merchant id passed to BillingProcessor.
 */
package com.valteza.werble.Purchase;

public class Keys {
    public static  String LICENSE_KEY = "YOUR_LICENSE_KEY";
    public static String MERCHANT_ID = "YOUR_MERCHANT_ID";
}
