/*
 * Exercises the share dialog that opens after the editor renders a video. setUp feeds one clip
 * into the editor and saves it, so every test starts with the dialog open over a cached render.
 * The tests check that the render plays, that gallery copies it once into the PhotoAnimator
 * folder, and that back deletes the cached file. They also check that message dialogs replace one
 * another and that each app button sends the file through the file provider only when its package
 * is installed.
 */
package com.valteza.werble.Dialogs;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Phone;
import com.valteza.werble.R;
import com.valteza.werble.Util.FileHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareVideoDialogWerbleTest {

    Application app;
    EditActivity editor;
    ShareVideoDialogWerble share;
    String preview;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        app = RuntimeEnvironment.getApplication();
        editor = Phone.editor();
        // The raw resource clip is handed to the editor as if downloaded, giving it one clip to
        // render.
        editor.onDownloadComplete(new File("src/main/res/raw/mp4_two.mp4").getAbsolutePath(), null);
        save();
        share = ShareVideoDialogWerble.getInstance();
        // Path of the cached render that the dialog plays and shares; later checks compare sizes
        // and names against it.
        preview = FileHandler.GetFileHandler().GetOutputFileFromCache(editor);
    }

    /** Taps the editor's download icon and waits until ffmpeg is done and its answer has run. */
    private void save() throws InterruptedException {
        editor.findViewById(R.id.iv_download).performClick();
        Phone.idle();
        // Done means no ffmpeg command is running and the progress dialog has closed.
        Phone.waitFor(() -> !FFmpeg.getInstance(editor).isFFmpegCommandRunning()
                && !CircularProgressDialogClass.getInstance().dialog.isShowing());
    }

    private void tap(int id) {
        share.dialog.findViewById(id).performClick();
        Phone.idle();
    }

    /**
     * Text of the newest dialog's message view, where the share dialog's messages appear.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * Lists the .mp4 files in the PhotoAnimator folder of external storage; File.listFiles returns
     * null if that folder does not exist.
     */
    private static File[] savedVideos() {
        return new File(Environment.getExternalStorageDirectory(), "PhotoAnimator").listFiles((dir, name) -> name.endsWith(".mp4"));
    }

    @Test
    public void playsTheRenderAndGallerySavesItOnceEachTime() throws Exception {
        ShadowMediaPlayer player = shadowOf(share.mMediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(DataSource.toDataSource(editor, Uri.parse(preview)), player.getDataSource());

        tap(R.id.iv_gallery);
        assertEquals(Message.saveSuccessfullyMeassage, message());
        assertEquals(1, savedVideos().length);
        // The same length as the cached file shows that the gallery copy holds the whole render.
        assertEquals(new File(preview).length(), savedVideos()[0].length());
        tap(R.id.iv_gallery);
        // A second gallery tap on the same render saves nothing, as the count of 2 after the next
        // render confirms, and shows the already-saved message.
        assertEquals(Message.alreadySaved, message());

        tap(R.id.iv_back);
        assertFalse(share.dialog.isShowing());
        // Back closes the dialog, deletes the cached render and enables the download icon again.
        assertFalse(new File(preview).exists());
        assertTrue(editor.findViewById(R.id.iv_download).isEnabled());

        // The next video goes into the folder beside the first.
        save();
        tap(R.id.iv_gallery);
        assertEquals(Message.saveSuccessfullyMeassage, message());
        assertEquals(2, savedVideos().length);
    }

    @Test
    public void aSecondMessageReplacesTheFirstSoOkLeavesNoneShowing() {
        tap(R.id.iv_gallery);
        Dialog saved = ShadowDialog.getLatestDialog();
        tap(R.id.iv_gallery);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // OK on the second message closes it, and the first must already be gone, so only one
        // message shows at a time.
        assertFalse(saved.isShowing());
    }

    @Test
    public void appsGetTheVideoThroughTheFileProviderWhenInstalled() {
        // With the package not installed, the tap only shows a not-installed message.
        tap(R.id.iv_instagram);
        assertEquals("Instagram is not installed on your Phone", message());

        int[] buttons = {R.id.iv_instagram, R.id.iv_fb, R.id.iv_email};
        String[] packages = {"com.instagram.android", "com.facebook.katana", "com.google.android.gm"};
        for (int i = 0; i < buttons.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            // Installing each package in the shadow package manager before its tap makes the
            // button send instead of warn.
            shadowOf(app.getPackageManager()).installPackage(info);
            tap(buttons[i]);
            Intent sent = shadowOf(editor).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals("video/mp4", sent.getType());
            Uri video = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("com.werble.fileprovider", video.getAuthority());
            assertEquals(new File(preview).getName(), video.getLastPathSegment());
            // The read-grant flag lets the receiving app open the content URI.
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }

        // The more button wraps the same kind of send intent in a chooser instead of aiming it at
        // one package.
        tap(R.id.iv_more);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
