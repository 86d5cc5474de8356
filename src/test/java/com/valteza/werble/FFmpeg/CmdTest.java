/*
 * Renders through the editor's download path and reads the result with ffprobe, run as a host
 * process. The first render uses one clip. The second uses two clips after flips, speed changes, a
 * layer, rotation, grain and both captions. Each render must come out 500 by 500 with at least one
 * frame.
 */
package com.valteza.werble.FFmpeg;

import android.widget.EditText;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Dialogs.CircularProgressDialogClass;
import com.valteza.werble.Dialogs.ShareVideoDialogWerble;
import com.valteza.werble.Filters.WerbleFilter;
import com.valteza.werble.Phone;
import com.valteza.werble.R;
import com.valteza.werble.Util.FileHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertTrue;

/**
 * The render that the editor's download icon builds with Cmd is a video that ffprobe reads.
 */
@RunWith(RobolectricTestRunner.class)
public class CmdTest {

    EditActivity editor;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        editor = Phone.editor();
    }

    /** Saves, then gives what ffprobe reads of the render: width,height,frames. */
    private String saveAndProbe() throws Exception {
        editor.findViewById(R.id.iv_download).performClick();
        Phone.idle();
        Phone.waitFor(() -> !FFmpeg.getInstance(editor).isFFmpegCommandRunning()
                && !CircularProgressDialogClass.getInstance().dialog.isShowing());
        // ffprobe is started by name, so it must be on the host PATH; csv output with no prefix
        // gives width,height,frames on one line.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v",
                "-show_entries", "stream=width,height,nb_read_frames", "-of", "csv=p=0",
                FileHandler.GetFileHandler().GetOutputFileFromCache(editor)).start();
        // Standard output is read to its end and trimmed of the trailing newline.
        return new String(probe.getInputStream().readAllBytes()).trim();
    }

    @Test
    public void rendersOneClipThenTwoEditedClipsWithGrainAndCaptions() throws Exception {
        editor.onDownloadComplete(new File("src/main/res/raw/mp4_two.mp4").getAbsolutePath(), null);
        String probe = saveAndProbe();
        // The pattern needs a nonzero frame count with no leading zero, for example 500,500,120.
        assertTrue(probe, probe.matches("500,500,[1-9]\\d*"));
        // Back closes the share dialog and deletes the first render before the second is built.
        ShareVideoDialogWerble.getInstance().dialog.findViewById(R.id.iv_back).performClick();
        Phone.idle();

        editor.FlipView(1, 0f, 180f);
        editor.UpdateSpeed(0.5f, 1);
        editor.findViewById(R.id.iv_add).performClick();
        Phone.idle();
        // A second clip is added from the stub backend media, then edited together with the grain
        // and captions below.
        editor.onDownloadComplete(new File("stubs/backend/media/clip_blue.mp4").getAbsolutePath(), null);
        WerbleFilter.GetInstance().SetLayer(4);
        editor.SetLayer(WerbleFilter.GetInstance().GetFilterLayer(), 4, 200);
        editor.FlipView(0, 0f, 180f);
        editor.UpdateSpeed(1.5f, 4);
        editor.Rotate(0);
        editor.UpdateGrains(100);
        ((EditText) editor.findViewById(R.id.et_meme_top)).setText("Top");
        ((EditText) editor.findViewById(R.id.et_meme_bottom)).setText("Bottom");
        probe = saveAndProbe();
        assertTrue(probe, probe.matches("500,500,[1-9]\\d*"));
    }
}
