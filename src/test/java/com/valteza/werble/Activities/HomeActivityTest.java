/*
 * Exercises the home screen under Robolectric: the auto-advancing video feed, the gallery grid
 * with its sliding panel, and the camera capture flow with its permission request. It also covers
 * recreation while the camera is in front, and the settings and shop entry points. Each test
 * starts from Phone.setUp, and most get their activity from Phone.home. Helpers click views, draw
 * frames so the panel's slide animation can progress, and look up feed pages by the tag the pager
 * gives their fragments. Timed behaviour (feed advance, the upgrade countdown, purchase reloads)
 * is driven by advancing the main looper by fixed durations.
 */
package com.valteza.werble.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.valteza.werble.Constants.Constants;
import com.valteza.werble.Phone;
import com.valteza.werble.Purchase.InappDataBase;
import com.valteza.werble.Purchase.Products;
import com.valteza.werble.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Permissions are granted or denied through this application's shadow before Phone.home
     * creates the activity, so the activity sees them when it first checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the fixture Phone prepares, including
        // the Phone.mediaStore entries the gallery and editor assertions read.
        Phone.setUp();
    }

    private static void click(Activity activity, int id) {
        // performClick runs the listener at once; Phone.idle follows so the caller asserts only
        // after whatever the click queued.
        activity.findViewById(id).performClick();
        Phone.idle();
    }

    /** Draws frames as a phone's screen does; view animations (the panel's slide) move on frames. */
    private static void drawFrames(Activity activity) {
        // Sixty draws, each followed by 16 ms of looper time, is about 960 ms of simulated time;
        // the panel tests assert the final state only after this.
        for (int frame = 0; frame < 60; frame++) {
            activity.getWindow().getDecorView().draw(new Canvas());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static View page(HomeActivity home, int page) {
        // Pager pages are found by the tag "android:switcher:" + pager id + ":" + position;
        // getView throws if that page's fragment has not been created.
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_feeds + ":" + page).getView();
    }

    @Test
    public void launcherStartsHomeWithFeedAndGallery() {
        HomeActivity home = Phone.home();

        assertEquals("Effect Animator Photo Animate", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        // The feed pager has 6 pages, while the gallery shows 3 items taken from the fixture's
        // media store.
        assertEquals(6, home.viewPager.getAdapter().getCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recycler_gallery)).getAdapter().getItemCount());
    }

    @Test
    public void feedPlaysTheThreeClipsAndCyclesUntilBack() throws Exception {
        HomeActivity home = Phone.home();

        // Clips repeat every three pages: page 3 gives 3 % 3 = 0 and so shows mp4_two again.
        int[] clips = {R.raw.mp4_two, R.raw.mp4_four, R.raw.mp4_five};
        for (int page = 0; page < 4; page++) {
            VideoView video = page(home, page).findViewById(R.id.iv_home_feed);
            assertEquals("android.resource://com.valteza.werble/" + clips[page % 3], shadowOf(video).getVideoPath());
        }
        VideoView first = page(home, 0).findViewById(R.id.iv_home_feed);
        // A prepared MediaPlayer is handed to the VideoView's prepared listener so the test can
        // see what the listener does: start looping playback and hide the page's thumbnail.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(shadowOf(first).getVideoPath());
        player.prepare();
        shadowOf(first).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(View.GONE, page(home, 0).findViewById(R.id.iv_thumbnail).getVisibility());

        // Each 3500 ms of looper time moves the pager one page, and after page 3 it wraps back to
        // page 0.
        for (int expected : new int[]{1, 2, 3, 0, 1}) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
            assertEquals(expected, home.viewPager.getCurrentItem());
        }
        // Back must both finish the activity and remove the pending feed runnable, so the loop
        // stops posting.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertFalse(home.handler.hasCallbacks(home.runnable));
    }

    @Test
    public void galleryFillsAfterThePermissionAnswerAndItsBarTogglesThePanel() {
        // Storage is denied before launch, so the grid has no adapter until the permission answer
        // arrives.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = Phone.home();
        RecyclerView grid = home.findViewById(R.id.recycler_gallery);
        assertNull(grid.getAdapter());

        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // An all-denied answer leaves the grid empty; only the granted answer below builds the
        // adapter.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED});
        assertNull(grid.getAdapter());
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        Phone.idle();
        assertEquals(3, grid.getAdapter().getItemCount());
        // The grid is expected to lay its 3 items out in 4 columns.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Each tap on the gallery bar flips the panel, and the arrow icon shows the direction the
        // next tap will move it: down when expanded, up when collapsed.
        click(home, R.id.relative_gallery);
        drawFrames(home);
        assertEquals(PanelState.EXPANDED, home.sliding_panel_layout.getPanelState());
        assertEquals(R.mipmap.arrow_down, shadowOf(home.iv_gallery.getDrawable()).getCreatedFromResId());
        click(home, R.id.relative_gallery);
        drawFrames(home);
        assertEquals(PanelState.COLLAPSED, home.sliding_panel_layout.getPanelState());
        assertEquals(R.mipmap.arrow_up, shadowOf(home.iv_gallery.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingAGalleryCellOpensTheEditorWithThatImage() {
        HomeActivity home = Phone.home();
        RecyclerView grid = home.findViewById(R.id.recycler_gallery);
        // The first cell is expected to open the editor with the path of Phone.mediaStore entry 3,
        // passed as the "image_uri" extra.
        grid.getChildAt(0).findViewById(R.id.iv_gallery).performClick();

        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Phone.mediaStore.get(3).getAbsolutePath(), edit.getStringExtra("image_uri"));
    }

    @Test
    public void cameraAsksForItsPermissionThenCapturesIntoTheEditor() {
        // With the camera denied, the icon tap asks for the permission instead of capturing. The
        // queue of started activities is then cleared so the null check below sees only what the
        // answer itself starts.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        HomeActivity home = Phone.home();
        click(home, R.id.iv_camera);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        shadowOf(home).clearNextStartedActivities();

        // A denied answer shows a toast and starts nothing.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals("Permission Denied, You cannot access Camera", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        // A granted answer starts the capture intent for a result.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // Once the permission is held, a tap goes straight to capture. The output is a content URI
        // from the "com.werble.fileprovider" authority, naming an IMG file stamped with an 8-digit
        // and a 6-digit group.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(home, R.id.iv_camera);
        capture = shadowOf(home).getNextStartedActivityForResult().intent;
        String uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString();
        assertTrue(uri, uri.matches("content://com\\.werble\\.fileprovider/external/IMG\\d{8}_\\d{6}\\.jpg"));

        shadowOf(home).clearNextStartedActivities();
        // A cancelled capture starts nothing.
        shadowOf(home).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        // A successful capture opens the editor with the same URI, "from" set to "camera", and a
        // path built from the external storage directory plus the URI's last segment. That segment
        // is cut at lastIndexOf('/'), so it keeps its leading slash, e.g. dir +
        // "/IMG12345678_123456.jpg".
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(uri, edit.getStringExtra("uri"));
        assertEquals("camera", edit.getStringExtra("from"));
        assertEquals(Environment.getExternalStorageDirectory() + uri.substring(uri.lastIndexOf('/')), edit.getStringExtra("path"));
    }

    @Test
    public void recreatedWhileTheCameraIsInFrontKeepsTheCaptureAndEndsTheOldFeedLoop() {
        // setup() creates, starts and resumes the activity; recreate() then replaces it with a new
        // instance, and the old instance's feed runnable must be removed.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity old = controller.get();
        click(old, R.id.iv_camera);
        String uri = shadowOf(old).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString();
        HomeActivity home = controller.recreate().get();
        assertFalse(old.handler.hasCallbacks(old.runnable));

        // The result is delivered to the new instance with its CAMERA_REQUEST code, yet the editor
        // must still get the URI and path chosen by the old instance.
        home.onActivityResult(home.CAMERA_REQUEST, Activity.RESULT_OK, null);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(uri, edit.getStringExtra("uri"));
        assertEquals(old.path, edit.getStringExtra("path"));
    }

    @Test
    public void settingsOpensAndItsUpgradeRowOffersWhatIsNotBought() {
        HomeActivity home = Phone.home();
        click(home, R.id.iv_settings);
        Intent intent = shadowOf(home).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // The watermark is marked as bought, so the upgrade dialog hides that row and keeps the
        // other two.
        InappDataBase.GetInstance(settings).SetPurchased(Products.WATERMARK_ID, true);

        // The property is set only for the click that builds the dialog and is cleared in finally
        // so it cannot leak into other tests.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        try {
            click(settings, R.id.tv_upgrade);
        } finally {
            System.clearProperty("robolectric.useRealCountDownTimer");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView time = dialog.findViewById(R.id.tv_time);
        String shown = time.getText().toString();
        // After 2 s of looper time the dialog is still open and its countdown text has moved on,
        // now reading 03:59:5 followed by a digit.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_remove_watermark).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_remove_featured_video).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_remove_ads).getVisibility());
        assertNotEquals(shown, time.getText().toString());
        assertTrue(time.getText().toString().startsWith("03:59:5"));

        click(settings, R.id.iv_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void shopOpensTheStoreUnlessEverythingIsBought() {
        HomeActivity home = Phone.home();
        click(home, R.id.iv_shop);
        // With nothing bought, the shop icon starts ProActivity for a result under
        // PURCHASE_REQUEST_CODE.
        ShadowActivity.IntentForResult shop = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ProActivity.class.getName(), shop.intent.getComponent().getClassName());
        assertEquals(Constants.PURCHASE_REQUEST_CODE, shop.requestCode);
        shadowOf(home).clearNextStartedActivities();

        // With two of the three products bought, the store still opens. The looper is advanced 2 s
        // before the click, as after each purchase change in this test.
        InappDataBase.GetInstance(home).SetPurchased(Products.WATERMARK_ID, true);
        InappDataBase.GetInstance(home).SetPurchased(Products.REMOVE_ADS_ID, true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(home, R.id.iv_shop);
        assertEquals(ProActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Once all three products are bought, no activity starts and an "Already Purchased" dialog
        // shows instead.
        InappDataBase.GetInstance(home).SetPurchased(Products.FEATURED_VIDEOS_ID, true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        click(home, R.id.iv_shop);
        assertNull(shadowOf(home).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Already Purchased", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
    }
}
