/*
 * Opens the upgrade dialog from the settings screen after marking the watermark product bought. It
 * checks that the watermark row and its divider are gone and that the other rows show their prices
 * or fallback text. Each remaining row is then tapped in a fresh dialog, and billing must have
 * been asked for each product in tap order.
 */
package com.valteza.werble.Dialogs;

import android.app.Dialog;
import android.view.View;

import com.valteza.werble.Activities.SettingActivity;
import com.valteza.werble.Phone;
import com.valteza.werble.Purchase.InappDataBase;
import com.valteza.werble.Purchase.Products;
import com.valteza.werble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.valteza.werble.Dialogs.PurchaseDialogTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class PurchaseSettingDialogTest {

    SettingActivity settings;

    /**
     * Taps the upgrade label and returns the newest dialog; each row tap closes its dialog, so
     * every row needs a new call.
     */
    private Dialog upgrade() {
        settings.findViewById(R.id.tv_upgrade).performClick();
        Phone.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void upgradeOffersWhatIsNotBoughtAndEachRowBuysItsProduct() throws Exception {
        Phone.setUp();
        Phone.Billing billing = Phone.billing();
        billing.prices.put("com.werble.unlockfeaturevideos", "$1.99");
        billing.prices.put("com.werble.allpurchase", "$4.99");
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Marked after the activity is built but before the first upgrade tap, so the dialog sees
        // it when it opens.
        InappDataBase.GetInstance(settings).SetPurchased(Products.WATERMARK_ID, true);

        Dialog dialog = upgrade();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_remove_watermark).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.viewwater).getVisibility());
        assertEquals("Unlock Featured Video - $1.99", text(dialog, R.id.tv_remove_featured_video));
        // No price is set for the remove-ads product, yet its row shows plain text with no price
        // suffix.
        assertEquals("Remove Ads", text(dialog, R.id.tv_remove_ads));
        assertEquals("Unlock Everything - ", text(dialog, R.id.tv_unlock_all));
        assertEquals("$11.99", text(dialog, R.id.tv_rupees));
        assertEquals(" - $4.99", text(dialog, R.id.tv_three));
        assertEquals("03:59:59", text(dialog, R.id.tv_time));
        dialog.findViewById(R.id.tv_remove_featured_video).performClick();
        assertFalse(dialog.isShowing());

        upgrade().findViewById(R.id.tv_remove_ads).performClick();
        upgrade().findViewById(R.id.unlock_layout).performClick();
        assertEquals(Arrays.asList("com.werble.unlockfeaturevideos", "com.werble.adsremove", "com.werble.allpurchase"), billing.asked);
    }
}
