/*
 * Drives EditActivity on Robolectric: opening a photo, loading categories from a local backend,
 * downloading clips into the three video slots and editing them. The helpers open the activity
 * with an intent and idle the main looper. They also lay out a RecyclerView strip so its rows
 * exist and can be tapped, read and close the error dialog, and reach each texture view's
 * MediaPlayer by reflection. A test that starts a BackendServer stores it in server so tearDown
 * stops it. bundledCategoryLoadsServerCategories points Url.BASE_URL at a dead, a wrong and a
 * working address.
 */
package com.valteza.werble.Activities;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteza.werble.Adapters.CategoryAdapterApi;
import com.valteza.werble.Adapters.LocalCategoriesAdapter;
import com.valteza.werble.Adapters.SettingsAdapter;
import com.valteza.werble.Adapters.SubCategoryAdapterApi;
import com.valteza.werble.CustomViews.ProgressDialogClass;
import com.valteza.werble.Phone;
import com.valteza.werble.Purchase.InappDataBase;
import com.valteza.werble.Purchase.Products;
import com.valteza.werble.R;
import com.valteza.werble.api.Url;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    Application app;
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Stops any server the test started, even when the test failed, so it does not outlive the
        // test.
        if (server != null) server.stop();
    }

    EditActivity open(Intent intent) {
        // setup drives the activity through create, start, resume and visible; the idle then runs
        // the work those steps posted to the main looper.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        Phone.idle();
        return edit;
    }

    EditActivity fromGallery() {
        return open(new Intent(app, EditActivity.class).putExtra("image_uri", Phone.mediaStore.get(0).getPath()));
    }

    /** The row at position of a laid-out strip. */
    static View row(RecyclerView strip, int position) {
        // A strip has no rows until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null for a row that is not laid out. The fixed
        // 2000 by 300 px size is large enough for the tests to reach row 7.
        strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 2000, 300);
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(RecyclerView strip, int position) {
        // The tap goes to the row's iv_gallery child, not to the row view itself.
        row(strip, position).findViewById(R.id.iv_gallery).performClick();
        Phone.idle();
    }

    static void click(View view) {
        view.performClick();
        Phone.idle();
    }

    /** The message of the error dialog now showing, which OK then closes. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is read after OK has been pressed; the closed dialog's views can still be
        // read.
        click(dialog.findViewById(R.id.tv_ok));
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    /** The editor with the server's categories loaded by a tap on a bundled one. */
    EditActivity withServerCategories() throws Exception {
        server = Phone.backend();
        EditActivity edit = fromGallery();
        tap(edit.recycler_category, 0);
        // The server's answer arrives asynchronously, so the test polls until the strip's adapter
        // has been replaced.
        Phone.waitFor(() -> edit.recycler_category.getAdapter() instanceof CategoryAdapterApi);
        return edit;
    }

    /** Waits until Picasso (which batches its answers by 200 ms) shows a 100 px server image. */
    static void waitForPicture(ImageView view) throws InterruptedException {
        Phone.waitFor(() -> {
            // Each poll moves the main looper's clock by 200 ms so that Picasso's batched delivery
            // runs. The 100 px width tells the server image apart from any other drawable.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
            return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 100;
        });
    }

    static MediaPlayer player(View textureView) throws Exception {
        // The texture view keeps its player in a private field named mMediaPlayer, which is read
        // here by reflection.
        Field field = textureView.getClass().getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(textureView);
    }

    @Test
    public void opensPhotoFromGalleryOrCamera() {
        String path = Phone.mediaStore.get(0).getPath();
        // A gallery pick arrives as an image_uri extra holding the first media store file's path.
        EditActivity edit = fromGallery();
        assertTrue(edit.iv_preview.getDrawable() instanceof BitmapDrawable);
        assertEquals(path, edit.werbleData.getInput_image_path());
        assertTrue(edit.rv_settings.getAdapter() instanceof SettingsAdapter);
        assertTrue(edit.recycler_category.getAdapter() instanceof LocalCategoriesAdapter);
        assertEquals(View.VISIBLE, edit.recycler_category.getVisibility());
        assertEquals(View.VISIBLE, edit.tv_watermark.getVisibility());
        assertTrue(edit.werbleData.isIs_watermark_added());
        // A new editor starts with slot 1 selected and the watermark on.
        assertEquals(1, edit.current_video);

        // With the watermark bought, the camera route opens without the label and without adding
        // the watermark.
        InappDataBase.GetInstance(app).SetPurchased(Products.WATERMARK_ID, true);
        String shot = Phone.mediaStore.get(1).getPath();
        edit = open(new Intent(app, EditActivity.class).putExtra("from", "camera").putExtra("path", shot));
        assertEquals(shot, edit.werbleData.getInput_image_path());
        assertTrue(edit.iv_preview.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, edit.tv_watermark.getVisibility());
        assertFalse(edit.werbleData.isIs_watermark_added());
    }

    @Test
    public void bundledCategoryLoadsServerCategories() throws Exception {
        EditActivity edit = fromGallery();
        // The bundled strip holds five categories.
        assertEquals(5, edit.recycler_category.getAdapter().getItemCount());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, tapping a category ends at the offline message.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(edit.recycler_category, 0);
        assertEquals("No Internet Accesss", dialogMessage());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        server = Phone.backend();
        // Stopping a freshly started server leaves a base URL where nothing answers. The loop
        // tries that address and then a path under a live server that is expected to fail. Each
        // attempt must show the same message and keep the bundled strip.
        server.stop();
        for (String base : new String[]{server.baseUrl(), (server = Phone.backend()).baseUrl() + "none/"}) {
            // RetrofitClient compares its stored base URL with Url.BASE_URL on each call and
            // builds a new client when they differ, so the new address takes effect on the next
            // request.
            Url.BASE_URL = base;
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            tap(edit.recycler_category, 1);
            // The spinner hides once the request has failed, and only then does the error dialog
            // show.
            Phone.waitFor(() -> edit.recycler_progress.getVisibility() == View.GONE);
            assertEquals("Something went wrong !", dialogMessage());
            assertTrue(edit.recycler_category.getAdapter() instanceof LocalCategoriesAdapter);
        }

        Url.BASE_URL = server.baseUrl();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(edit.recycler_category, 2);
        Phone.waitFor(() -> edit.recycler_category.getAdapter() instanceof CategoryAdapterApi);
        // The working server returns three categories, and the spinner is hidden again.
        assertEquals(3, edit.recycler_category.getAdapter().getItemCount());
        assertEquals(View.GONE, edit.recycler_progress.getVisibility());
    }

    @Test
    public void categoryShowsItsClipsLockedUnlessBought() throws Exception {
        EditActivity edit = withServerCategories();
        tap(edit.recycler_category, 0);
        // Tapping the first server category replaces the strip with its clips and shows the
        // category name and icon above them.
        assertEquals("Abstract", edit.tv_cat_name.getText().toString());
        waitForPicture(edit.iv_cat_icon);
        assertEquals(View.VISIBLE, edit.relative_cat_name.getVisibility());
        assertEquals(View.GONE, edit.recycler_category.getVisibility());
        RecyclerView clips = edit.recycler_sub_category;
        assertTrue(clips.getAdapter() instanceof SubCategoryAdapterApi);
        assertEquals(8, clips.getAdapter().getItemCount());
        for (int i = 0; i < 8; i++) {
            // Of the eight clips, the first five are free and show no lock; rows 5 to 7 show one.
            assertEquals(i < 5 ? View.GONE : View.VISIBLE, row(clips, i).findViewById(R.id.iv_lock).getVisibility());
        }
        // Locked taps (the shop, every fourth a rating): RatingDialogTest.
        click(edit.iv_back_bottom);
        assertEquals(View.VISIBLE, edit.recycler_category.getVisibility());
        assertEquals(View.GONE, edit.recycler_sub_category.getVisibility());
        assertTrue(edit.recycler_category.getAdapter() instanceof CategoryAdapterApi);

        // Buying the featured videos removes every lock. The last clip then downloads into slot 1,
        // and its saved file name includes the category name.
        InappDataBase.GetInstance(app).SetPurchased(Products.FEATURED_VIDEOS_ID, true);
        tap(edit.recycler_category, 0);
        assertEquals(View.GONE, row(edit.recycler_sub_category, 7).findViewById(R.id.iv_lock).getVisibility());
        tap(edit.recycler_sub_category, 7);
        Phone.waitFor(() -> edit.werbleData.isIs_video_1_added());
        assertTrue(edit.werbleData.getVideo_1_path().endsWith("_Abstract_108.mp4"));
    }

    @Test
    public void freeClipDownloadsAndPlaysInSlot() throws Exception {
        EditActivity edit = withServerCategories();
        tap(edit.recycler_category, 0);
        tap(edit.recycler_sub_category, 0);
        Phone.waitFor(() -> edit.werbleData.isIs_video_1_added());
        // The progress dialog was shown during the download and is closed by the time slot 1 is
        // filled.
        Dialog progress = ProgressDialogClass.getInstance().dialog;
        assertTrue(ShadowDialog.getShownDialogs().contains(progress));
        assertFalse(progress.isShowing());
        File clip = new File(edit.werbleData.getVideo_1_path());
        assertTrue(clip.length() > 0);
        assertTrue(player(edit.textureView_1).isPlaying());
        // The slot's thumbnail is also loaded from the server.
        waitForPicture(edit.iv_video);

        // With the server gone, the next clip fails with the download message, and slot 1 keeps
        // the clip it already had.
        server.stop();
        tap(edit.recycler_sub_category, 1);
        Phone.waitFor(() -> !ProgressDialogClass.getInstance().dialog.isShowing());
        assertEquals("Unable to download", dialogMessage());
        assertEquals(clip.getPath(), edit.werbleData.getVideo_1_path());
    }

    @Test
    public void secondDownloadClosesTheFirstProgress() throws Exception {
        EditActivity edit = withServerCategories();
        tap(edit.recycler_category, 0);
        // The paused executor holds the AsyncTask work, so the second tap comes while the first
        // download is still open.
        PausedExecutorService downloads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        tap(edit.recycler_sub_category, 0);
        Dialog first = ProgressDialogClass.getInstance().dialog;
        tap(edit.recycler_sub_category, 1);
        downloads.runAll();
        Phone.idle();
        // The first dialog must be closed even though the singleton now points at the second one.
        assertFalse(first.isShowing());
    }

    @Test
    public void overlaysEachMakeOnePlayer() throws Exception {
        List<MediaPlayer> made = new ArrayList<>();
        // The create listener records every MediaPlayer built from here on. The assertion
        // therefore proves that the editor makes exactly one per texture view, in slot order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(player));
        EditActivity edit = Phone.editor();
        assertEquals(Arrays.asList(player(edit.textureView_1), player(edit.textureView_2), player(edit.textureView_3)), made);
    }

    @Test
    public void overlayTakesANewSource() throws Exception {
        EditActivity edit = Phone.editor();
        String clip = Phone.mediaStore.get(1).getPath();
        // As on a phone, setDataSource outside the idle state throws.
        shadowOf(player(edit.textureView_3)).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // The second playVideo on the same view must return the player to the idle state before
        // setting the new source, or the emulated state check would throw.
        edit.textureView_3.playVideo(Phone.mediaStore.get(0).getPath());
        edit.textureView_3.playVideo(clip);
        assertEquals(Uri.parse(clip), shadowOf(player(edit.textureView_3)).getSourceUri());
    }

    @Test
    public void speedAfterReleaseKeepsTheEditor() {
        EditActivity edit = Phone.editor();
        // Changing the speed after slot 1's player has been released must not end the editor, and
        // the new value is still recorded.
        edit.textureView_1.ReleaseMediaPlayer();
        edit.UpdateSpeed(2f, 3);
        assertEquals(3, edit.GetVideoSpeed());
    }

    @Test
    public void slotsTakeClipsAndClear() throws Exception {
        EditActivity edit = withServerCategories();
        tap(edit.recycler_category, 0);
        tap(edit.recycler_sub_category, 0);
        Phone.waitFor(() -> edit.werbleData.isIs_video_1_added());

        // Add moves to the next slot and shows that slot's preview; at slot 3 the add button
        // hides.
        click(edit.iv_add);
        assertEquals(2, edit.current_video);
        assertEquals(View.VISIBLE, edit.iv_video_2.getVisibility());
        click(edit.iv_add);
        assertEquals(3, edit.current_video);
        assertEquals(View.VISIBLE, edit.iv_video_3.getVisibility());
        assertEquals(View.GONE, edit.iv_add.getVisibility());
        // Tapping a slot's preview selects that slot.
        click(edit.iv_video);
        assertEquals(1, edit.current_video);
        click(edit.iv_video_2);
        assertEquals(2, edit.current_video);

        // Clearing the singleton's dialog shows whether the next tap creates one. It stays null
        // because slot 2 reuses the clip already downloaded for slot 1, as the equal paths
        // confirm.
        ProgressDialogClass.getInstance().dialog = null;
        tap(edit.recycler_sub_category, 0);
        assertNull(ProgressDialogClass.getInstance().dialog);
        assertEquals(edit.werbleData.getVideo_1_path(), edit.werbleData.getVideo_2_path());
        assertTrue(edit.werbleData.isIs_video_2_added());
        assertTrue(player(edit.textureView_2).isPlaying());
        // Brightness is stored per slot: slot 2 gets 7 while slot 1 keeps its starting 5.
        edit.SetBrightness(7);
        assertEquals("7", edit.werbleData.getBrightness_video_2());
        assertEquals("5", edit.werbleData.getBrightness_video_1());

        // Delete stops and empties only the selected slot.
        click(edit.iv_delete);
        assertFalse(player(edit.textureView_2).isPlaying());
        assertFalse(edit.werbleData.isIs_video_2_added());
        assertEquals("", edit.werbleData.getVideo_2_path());
        assertTrue(edit.werbleData.isIs_video_1_added());
        // Tapping a texture container also selects its slot.
        click(edit.texture_container_1);
        assertEquals(1, edit.current_video);

        // Back closes the editor and stops the player that is still running.
        click(edit.iv_back);
        assertTrue(edit.isFinishing());
        assertFalse(player(edit.textureView_1).isPlaying());
    }

    @Test
    public void changePictureReplacesPhoto() {
        EditActivity edit = fromGallery();
        Bitmap before = ((BitmapDrawable) edit.iv_preview.getDrawable()).getBitmap();
        // The change button asks for a gallery pick. The reply's content URI with row id 2
        // resolves to the second media store file.
        click(edit.iv_change_picc);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2")));
        assertEquals(Phone.mediaStore.get(1).getPath(), edit.werbleData.getInput_image_path());
        // A different bitmap object shows that the preview was reloaded.
        assertNotSame(before, ((BitmapDrawable) edit.iv_preview.getDrawable()).getBitmap());
    }
}
