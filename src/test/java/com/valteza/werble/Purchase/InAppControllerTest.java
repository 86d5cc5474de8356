/*
 * Checks how the app's billing controller reacts to what the Play billing service reports, by
 * calling directly the IBillingHandler that the controller registered with anjlab's
 * BillingProcessor. setUp resets the app's singletons through Phone.setUp and then opens
 * ProActivity, whose controller and InappDataBase the tests read. A test that needs a new
 * processor calls openShop again. A reported purchase is marked in InappDataBase and finishes the
 * shop with the product's id as its result.
 */
package com.valteza.werble.Purchase;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.valteza.werble.Activities.ProActivity;
import com.valteza.werble.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InAppControllerTest {

    ProActivity shop;
    InappDataBase db;
    BillingProcessor.IBillingHandler handler;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        openShop();
    }

    /**
     * Builds a new ProActivity and reads its handler by reflection on anjlab's private
     * eventHandler field, because this host has no billing service to deliver events.
     */
    private void openShop() throws Exception {
        shop = Robolectric.buildActivity(ProActivity.class).setup().get();
        db = InappDataBase.GetInstance(shop);
        // What the Play billing service would report goes through the handler the controller gave anjlab.
        Field field = BillingProcessor.class.getDeclaredField("eventHandler");
        field.setAccessible(true);
        handler = (BillingProcessor.IBillingHandler) field.get(InAppController.GetInstance().GetBillingProcessor());
    }

    @Test
    public void reportedPurchaseMarksItAndClosesTheShopWithItsId() {
        // The Play id for the watermark maps to Products.WATERMARK_ID, and only that product is
        // marked: ads removal stays unowned.
        handler.onProductPurchased("com.werble.watermarkremove", null);
        assertTrue(db.Is__Purchased(Products.WATERMARK_ID));
        assertFalse(db.Is__Purchased(Products.REMOVE_ADS_ID));
        assertTrue(shop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        assertEquals(Products.WATERMARK_ID, shadowOf(shop).getResultIntent().getIntExtra("product_id", 0));

        // The all-products id marks everything, so checkIfAllPurchased holds, and it replaces the
        // id in the result intent.
        handler.onProductPurchased("com.werble.allpurchase", null);
        assertTrue(db.checkIfAllPurchased() && db.Is__Purchased(Products.PURCHASE_ALL_ID));
        assertEquals(Products.PURCHASE_ALL_ID, shadowOf(shop).getResultIntent().getIntExtra("product_id", 0));
    }

    @Test
    public void restoredHistoryMarksOwnedProducts() throws Exception {
        // With nothing in anjlab's cache, a restore leaves Is_Restored false.
        handler.onPurchaseHistoryRestored();
        assertFalse(db.Is_Restored());

        // anjlab's cache of owned products, which a new processor loads: product>>>>>purchase
        // data>>>>>signature, joined by #####.
        PreferenceManager.getDefaultSharedPreferences(shop).edit().putString("com.valteza.werble_preferences.products.cache.v2_6",
                "com.werble.adsremove>>>>>{}>>>>>s#####com.werble.unlockfeaturevideos>>>>>{}>>>>>s").commit();
        // openShop runs again so that a new processor loads the cache just written. The restore
        // then marks both cached products and sets Is_Restored, while the watermark product, which
        // is not in the cache, stays unowned.
        openShop();
        handler.onPurchaseHistoryRestored();
        assertTrue(db.Is_Restored());
        assertTrue(db.Is__Purchased(Products.REMOVE_ADS_ID) && db.Is__Purchased(Products.FEATURED_VIDEOS_ID));
        assertFalse(db.Is__Purchased(Products.WATERMARK_ID));
    }
}
