/*
 * Exercises the store screen. Product cards show fallback prices until the billing fake supplies
 * listing prices, and the promo clip loops. Taps on cards and on the unlock button ask billing
 * only for products not yet bought, and back closes the screen. setUp takes the billing fake from
 * Phone before building ProActivity, so the activity sees the fake from creation.
 */
package com.valteza.werble.Activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.valteza.werble.Phone;
import com.valteza.werble.Purchase.InappDataBase;
import com.valteza.werble.Purchase.Products;
import com.valteza.werble.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProActivityTest {

    /**
     * The billing fake: prices holds listing prices keyed by product id, and asked lists, in
     * order, the product ids a purchase was requested for.
     */
    Phone.Billing billing;
    ProActivity shop;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        billing = Phone.billing();
        shop = Robolectric.buildActivity(ProActivity.class).setup().get();
        Phone.idle();
    }

    private String price(int position) {
        // findViewByPosition returns null for a position that is not laid out, so callers use only
        // positions 0 to 2 of the three-card list.
        View card = shop.recyclerView.getLayoutManager().findViewByPosition(position);
        return ((TextView) card.findViewById(R.id.price_tv)).getText().toString();
    }

    private void tap(int position) {
        View card = shop.recyclerView.getLayoutManager().findViewByPosition(position);
        // The tap is a real down/up pair at the card's centre, 50 ms apart, dispatched through the
        // RecyclerView so it reaches the card through the list's own touch handling.
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        shop.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shop.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Phone.idle();
    }

    @Test
    public void opensWithFallbackPricesPlaysThePromoAndReloadsListingPrices() throws Exception {
        // Before any listing price arrives, all three cards show "Rs 130.00" and the unlock button
        // shows "Rs 200.00".
        assertEquals(3, shop.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("Rs 130.00", price(i));
        }
        assertEquals("Unlock Everything  Rs 200.00", shop.ivUnlock.getText().toString());

        assertEquals(1, shop.viewPager.getAdapter().getCount());
        VideoView video = shop.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_home_feed);
        String promo = "android.resource://com.valteza.werble/" + R.raw.purchaseiconsmachine;
        assertEquals(promo, shadowOf(video).getVideoPath());
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(shop, Uri.parse(promo));
        player.prepare();
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying() && player.isLooping());

        // Only the watermark and purchase-all prices are put, so after 2 s of looper time only
        // card 1 and the unlock button change; cards 0 and 2 keep the fallback.
        billing.prices.put(Products.PRODUCT_WATERMARK_ID, "$1.99");
        billing.prices.put(Products.PRODUCT_PURCHASE_ALL_ID, "$4.99");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("Rs 130.00", "$1.99", "Rs 130.00"), Arrays.asList(price(0), price(1), price(2)));
        assertEquals("Unlock Everything  $4.99", shop.ivUnlock.getText().toString());
    }

    @Test
    public void tapsBuyWhatIsNotBoughtAndBackCloses() {
        // With the watermark bought, tapping card 1 toasts instead of asking billing. The other
        // two cards and the unlock button ask in tap order, giving three ids.
        InappDataBase.GetInstance(shop).SetPurchased(Products.WATERMARK_ID, true);
        tap(0);
        tap(1);
        assertEquals("Already Purchased", ShadowToast.getTextOfLatestToast());
        tap(2);
        shop.ivUnlock.performClick();
        Phone.idle();
        assertEquals(Arrays.asList("com.werble.unlockfeaturevideos", "com.werble.adsremove", "com.werble.allpurchase"), billing.asked);

        // After purchase-all is bought, the unlock button only toasts; asked stays at 3. The toast
        // is reset first so the assertion cannot match the earlier toast.
        InappDataBase.GetInstance(shop).SetPurchased(Products.PURCHASE_ALL_ID, true);
        ShadowToast.reset();
        shop.ivUnlock.performClick();
        Phone.idle();
        assertEquals("Already Purchased", ShadowToast.getTextOfLatestToast());
        assertEquals(3, billing.asked.size());

        shop.ivBack.performClick();
        Phone.idle();
        assertTrue(shop.isFinishing());
    }
}
