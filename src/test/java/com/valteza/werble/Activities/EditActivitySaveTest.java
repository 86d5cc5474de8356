/*
 * Checks the editor's save path on Robolectric. The download icon should write every input file,
 * run ffmpeg behind a progress dialog and then open the share dialog, or show an error and let the
 * user try again. Each test starts from the editor that Phone.editor returns after Phone.setUp.
 * Most tests give it a clip through onDownloadComplete before saving, the same call a finished
 * download makes. The watermark test also drives a purchase through the billing library's
 * callback.
 */
package com.valteza.werble.Activities;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.valteza.werble.Dialogs.CircularProgressDialogClass;
import com.valteza.werble.Dialogs.Message;
import com.valteza.werble.FFmpeg.Cmd;
import com.valteza.werble.Filters.WerbleFilter;
import com.valteza.werble.Dialogs.ShareVideoDialogWerble;
import com.valteza.werble.Model.WerbleData;
import com.valteza.werble.Phone;
import com.valteza.werble.Purchase.InAppController;
import com.valteza.werble.Purchase.Products;
import com.valteza.werble.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EditActivitySaveTest {

    EditActivity editor;
    View download;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        editor = Phone.editor();
        download = editor.findViewById(R.id.iv_download);
    }

    /** Taps the download icon and waits until ffmpeg is done and its answer has run. */
    private void save() throws InterruptedException {
        // performClick only starts the save. Idling runs what it posted to the main looper. The
        // poll then waits until no ffmpeg command is running and the progress dialog is hidden, so
        // the result handler has run.
        download.performClick();
        Phone.idle();
        Phone.waitFor(() -> !FFmpeg.getInstance(editor).isFFmpegCommandRunning()
                && !CircularProgressDialogClass.getInstance().dialog.isShowing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadWritesEveryInputRendersWithProgressAndOpensShareDialog() throws Exception {
        // The bundled mp4 from the project's raw resources is passed in as if its download had
        // just finished for the current slot.
        editor.onDownloadComplete(new File("src/main/res/raw/mp4_two.mp4").getAbsolutePath(), null);
        save();

        WerbleData data = editor.werbleData;
        // Every file the render reads must exist and be non-empty: the image, the three clips with
        // their overlay textures, the grain clip and the two text files.
        for (String input : new String[]{data.getInput_image_path(), data.getVideo_1_path(), data.getOverlay_texture_path_1(),
                data.getVideo_2_path(), data.getOverlay_texture_path_2(), data.getVideo_3_path(), data.getOverlay_texture_path_3(),
                data.getGrains_video_path(), data.getRelative_text_path(), data.getInput_text_file_path()}) {
            assertTrue(input, new File(input).length() > 0);
        }
        assertEquals("Werble", data.getWaterMarkstring());
        Dialog progress = CircularProgressDialogClass.getInstance().dialog;
        // The progress dialog is hidden by now, so the test checks that it was shown at some point
        // and carried the saving text.
        assertTrue(ShadowDialog.getShownDialogs().contains(progress));
        assertEquals("Saving video", text(progress, R.id.progress_text));
        assertTrue(new File(data.getOutputFilePath()).length() > 0);
        assertTrue(ShareVideoDialogWerble.getInstance().dialog.isShowing());
        // After a successful save the download icon stays disabled.
        assertFalse(download.isEnabled());
    }

    @Test
    public void progressShownAgainIsDismissedWithTheOldOne() {
        CircularProgressDialogClass progress = CircularProgressDialogClass.getInstance();
        progress.show(editor, "Saving video");
        Dialog first = progress.dialog;
        // Showing again makes a new dialog. Dismissing must close the first one too, or it would
        // stay on screen with no reference left to it.
        progress.show(editor, "Saving video");
        progress.dismiss();
        assertFalse(first.isShowing());
    }

    @Test
    public void failedRenderShowsErrorAndEnablesSavingAgain() throws Exception {
        // The slot's cached clip is gone, so ffmpeg cannot open it.
        editor.onDownloadComplete(new File(editor.getCacheDir(), "gone.mp4").getPath(), null);
        save();

        assertEquals(Message.errormessage, text(ShadowDialog.getLatestDialog(), R.id.tv_message));
        // The share dialog is never created when the render fails.
        assertNull(ShareVideoDialogWerble.getInstance().dialog);
        assertTrue(download.isEnabled());
    }

    @Test
    public void storageFullAfterTheRenderStillOpensShareDialogAndGallerySaysSo() throws Exception {
        editor.onDownloadComplete(new File("src/main/res/raw/mp4_two.mp4").getAbsolutePath(), null);
        download.performClick();
        // Registering 1 << 20 blocks with none free or available makes external storage full after
        // the render has started but before the share dialog appears.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 0, 0);
        Phone.waitFor(() -> ShareVideoDialogWerble.getInstance().dialog != null);

        Dialog share = ShareVideoDialogWerble.getInstance().dialog;
        assertTrue(share.isShowing());
        share.findViewById(R.id.iv_gallery).performClick();
        // Saving to the gallery with no free space shows the general error message.
        assertEquals(Message.errormessage, text(ShadowDialog.getLatestDialog(), R.id.tv_message));
    }

    @Test
    public void thirdClipRendersWithItsOwnBlendStyleAfterAnotherClipIsEdited() {
        // Each pass gives the current slot the bundled clip and taps add, so slots 1 to 3 all end
        // up holding a clip.
        for (int slot = 1; slot <= 3; slot++) {
            editor.onDownloadComplete(new File("src/main/res/raw/mp4_two.mp4").getAbsolutePath(), null);
            editor.findViewById(R.id.iv_add).performClick();
            Phone.idle();
        }
        // Layer 4 with value 200 goes to the slot selected after the loop. Then slot 1 is selected
        // and given layer 1, which must leave the third clip's blend as it was.
        WerbleFilter.GetInstance().SetLayer(4);
        editor.SetLayer(WerbleFilter.GetInstance().GetFilterLayer(), 4, 200);
        editor.findViewById(R.id.iv_video).performClick();
        Phone.idle();
        WerbleFilter.GetInstance().SetLayer(1);
        editor.SetLayer(WerbleFilter.GetInstance().GetFilterLayer(), 1, 200);

        String command = new Cmd().MakeCommand(editor.werbleData).toString();
        // The [final2] chain must keep multiply at opacity 200 / 255, which prints as 0.78431374
        // for a float.
        assertTrue(command, command.contains("blend=all_mode=multiply:all_opacity=0.78431374,format=yuva422p10le[final2]"));
    }

    @Test
    public void tapToRemoveOffersPurchaseAndBoughtRemovalHidesWatermarkAndLeavesItOut() throws Exception {
        editor.findViewById(R.id.tv_tap_watermark).performClick();
        Phone.idle();
        // Tapping the watermark label opens the offer dialog, whose text mentions the watermark.
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_remove_watermark).contains("Watermark"));

        // Play's answer reaches the app through the handler that the controller gave anjlab.
        Field field = BillingProcessor.class.getDeclaredField("eventHandler");
        field.setAccessible(true);
        ((BillingProcessor.IBillingHandler) field.get(InAppController.GetInstance().GetBillingProcessor()))
                .onProductPurchased(Products.PRODUCT_WATERMARK_ID, null);
        // The purchase callback hides both watermark labels in the editor.
        assertEquals(View.GONE, editor.findViewById(R.id.tv_remove_watermark).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.tv_tap_watermark).getVisibility());

        editor.onDownloadComplete(new File("src/main/res/raw/mp4_two.mp4").getAbsolutePath(), null);
        save();
        // Once the removal is bought, the render gets an empty watermark string and saving still
        // ends in the share dialog.
        assertEquals("", editor.werbleData.getWaterMarkstring());
        assertTrue(ShareVideoDialogWerble.getInstance().dialog.isShowing());
    }
}
