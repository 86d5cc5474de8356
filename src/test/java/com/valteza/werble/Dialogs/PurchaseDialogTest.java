/*
 * Drives the purchase dialog opened by tapping the editor's watermark label, first with no store
 * prices and then with prices set on the fake billing. It checks each row's text, the
 * struck-through full price and a countdown that keeps running between openings. Tapping a row
 * must close the dialog and ask billing for that row's product.
 */
package com.valteza.werble.Dialogs;

import android.app.Dialog;
import android.graphics.Paint;
import android.widget.TextView;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Phone;
import com.valteza.werble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogTest {

    /**
     * Reads the text of a TextView in the dialog; the other dialog tests import this helper.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void watermarkTapOffersRemovalAndUnlockAllWithACountdownThatCarriesOver() throws Exception {
        Phone.setUp();
        Phone.Billing billing = Phone.billing();
        EditActivity editor = Phone.editor();

        editor.findViewById(R.id.tv_tap_watermark).performClick();
        Phone.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no price in billing.prices, each price slot shows the fallback text, and the
        // watermark label reads differently from the priced run below.
        assertEquals("Watermark -  Price Not Found", text(dialog, R.id.tv_remove_watermark));
        assertEquals("Unlock Everything - ", text(dialog, R.id.tv_unlock_all));
        assertEquals("$11.99", text(dialog, R.id.tv_rupees));
        assertTrue((((TextView) dialog.findViewById(R.id.tv_rupees)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(" - Price Not Found", text(dialog, R.id.tv_three));
        assertEquals("Today Only", text(dialog, R.id.tv_today));
        // The countdown starts at 03:59:59, and one second of looper time moves it to 03:59:58.
        assertEquals("03:59:59", text(dialog, R.id.tv_time));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("03:59:58", text(dialog, R.id.tv_time));
        dialog.findViewById(R.id.tv_remove_watermark).performClick();
        assertFalse(dialog.isShowing());

        // Prices are keyed by product id. The dummy id supplies the struck-through price, and the
        // all-purchase id supplies the offer price.
        billing.prices.put("com.werble.watermarkremove", "$1.99");
        billing.prices.put("com.werble.allpurchase", "$4.99");
        billing.prices.put("com.werble.allpurchasedummy", "$9.99");
        editor.findViewById(R.id.tv_tap_watermark).performClick();
        Phone.idle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Remove Watermark -  $1.99", text(dialog, R.id.tv_remove_watermark));
        assertEquals("$9.99", text(dialog, R.id.tv_rupees));
        assertEquals(" - $4.99", text(dialog, R.id.tv_three));
        // Reopening still shows 03:59:58, so the countdown was not reset to 03:59:59.
        assertEquals("03:59:58", text(dialog, R.id.tv_time));
        dialog.findViewById(R.id.unlock_layout).performClick();
        assertFalse(dialog.isShowing());
        // Each row tap asks billing for its product even when no price was known: the watermark
        // tap from the first opening, then the unlock-all tap.
        assertEquals(Arrays.asList("com.werble.watermarkremove", "com.werble.allpurchase"), billing.asked);
    }
}
