/*
 * Checks under Robolectric that asking the ad singleton to show an ad before a screen starts that
 * screen straight away, both when no ad has loaded and after ad removal is marked bought. It also
 * checks that the editor's download icon leads directly to the share dialog.
 */
package com.valteza.werble.Ads;

import android.content.Intent;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Activities.HomeActivity;
import com.valteza.werble.Dialogs.ShareVideoDialogWerble;
import com.valteza.werble.Phone;
import com.valteza.werble.Purchase.InappDataBase;
import com.valteza.werble.Purchase.Products;
import com.valteza.werble.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WerbleAdsTest {

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    @Test
    public void showAdWithIntentStartsItAtOnceWithoutAdOrWithAdsRemoved() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Phone.idle();
        ShadowActivity shadow = shadowOf(home);
        // Clears activities that HomeActivity started while being set up, so
        // getNextStartedActivity below returns only what ShowAd starts.
        shadow.clearNextStartedActivities();
        // The first case depends on no ad having loaded at this point.
        assertFalse(WerbleAds.GetInstance().isAdLoaded);

        Intent edit = new Intent(home, EditActivity.class);
        WerbleAds.GetInstance().ShowAd(edit);
        assertEquals(edit.getComponent(), shadow.getNextStartedActivity().getComponent());

        // Second pass: with the remove-ads product marked bought, the same intent must still start
        // at once.
        InappDataBase.GetInstance(home).SetPurchased(Products.REMOVE_ADS_ID, true);
        WerbleAds.GetInstance().ShowAd(edit);
        assertEquals(edit.getComponent(), shadow.getNextStartedActivity().getComponent());
    }

    @Test
    public void savedVideoOpensTheShareDialogAtOnce() throws Exception {
        EditActivity editor = Phone.editor();
        editor.findViewById(R.id.iv_download).performClick();
        ShareVideoDialogWerble share = ShareVideoDialogWerble.getInstance();
        Phone.waitFor(() -> share.dialog != null && share.dialog.isShowing());
        assertNotNull(share.dialog.findViewById(R.id.iv_gallery));
        // The download icon stays disabled while the share dialog is open.
        assertFalse(editor.findViewById(R.id.iv_download).isEnabled());
    }
}
