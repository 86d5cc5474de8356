/*
 * Checks the rating prompt that the editor shows on taps of a locked clip. In each round of four
 * taps, the first three open ProActivity and the fourth shows the rating dialog. Submitting after
 * raising the rating opens the store page, and submitting the next prompt opens a chooser around a
 * mail intent. Each test starts a backend server from Phone and stops it afterwards.
 */
package com.valteza.werble.Dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RatingBar;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Activities.ProActivity;
import com.valteza.werble.Phone;
import com.valteza.werble.R;
import com.valteza.werble.api.VideoStore;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.valteza.werble.Dialogs.PurchaseDialogTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    BackendServer server;
    EditActivity editor;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        server = Phone.backend();
        editor = Phone.editor();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Scrolls the recycler to the position and lets 100 ms of main-looper time pass, so a view
     * holder for that position exists before it is looked up.
     */
    private View cell(int recycler, int position) {
        RecyclerView view = editor.findViewById(recycler);
        view.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a locked clip four times: the first three open the shop, the fourth asks for a rating. */
    private Dialog tapLockedFourTimes(View locked) {
        ShadowActivity shadow = shadowOf(editor);
        for (int i = 0; i < 3; i++) {
            locked.performClick();
            // Advances two seconds after each tap before reading the started activity.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(ProActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        locked.performClick();
        Phone.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void everyFourthLockedTapAsksForARatingThatLeadsToStoreOrMail() throws Exception {
        // Tapped once, then again after the video store reports loaded, so the sub-category list
        // is filled from loaded data.
        cell(R.id.rv_category, 0).findViewById(R.id.iv_gallery).performClick();
        Phone.waitFor(() -> VideoStore.GetInstance().Is_Loaded());
        cell(R.id.rv_category, 0).findViewById(R.id.iv_gallery).performClick();
        // Position 5 of the sub-category list is expected to be locked, as the lock icon check
        // confirms.
        View locked = cell(R.id.rv_sub_category, 5);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_lock).getVisibility());

        Dialog dialog = tapLockedFourTimes(locked.findViewById(R.id.iv_gallery));
        assertEquals("Enjoying Effect Animator Photo Animate", text(dialog, R.id.tv_title));
        RatingBar bar = dialog.findViewById(R.id.rating_bar);
        // Four right-arrow presses move the rating up before submitting, which then leads to the
        // store page.
        for (int i = 0; i < 4; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        dialog.findViewById(R.id.tv_submit).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(editor).getNextStartedActivity();
        assertEquals("market://details?id=com.valteza.werble", store.getDataString());

        // A second round of four taps shows the prompt again; submitting its bar unchanged opens a
        // chooser that wraps the mail intent.
        dialog = tapLockedFourTimes(locked.findViewById(R.id.iv_gallery));
        dialog.findViewById(R.id.tv_submit).performClick();
        Intent mail = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertEquals("Effect Animator Photo Animate Review", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
