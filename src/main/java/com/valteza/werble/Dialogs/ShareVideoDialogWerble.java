/*
 * Shows a full-screen dialog that previews a video file, looping in a square TextureView as wide
 * as the screen, with buttons for sharing it. A share button resolves a package name through
 * ifAppInstalled. If that app is accepted, it hands the package, the previewed file and a fresh
 * output path to EditActivity.successIfAppInstalled; if not, an error dialog is shown. The context
 * must be an EditActivity, because the code casts it directly. Saving is disabled while the dialog
 * is up. The dismiss listener turns saving back on, deletes the previewed file and releases the
 * MediaPlayer.
 */
package com.valteza.werble.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Constants.Constants;
import com.valteza.werble.R;
import com.valteza.werble.Util.FileHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The class is used as a single shared instance, so the player, the dialog and the paths are
 * replaced on each show.
 */
public class ShareVideoDialogWerble {

    Context context;
    public Dialog dialog;
    private static ShareVideoDialogWerble getInstance;

    MediaPlayer mMediaPlayer;
    /**
     * Where Gallery saves the shown video: a new file in the app folder for every dialog.
     */
    String final_output_path;
    /**
     * Path of the video being previewed. It is used as the player's data source and is the file
     * deleted on dismiss.
     */
    String current_file_name = "";
    int device_width = 300;
    boolean media_created = false;

    public static synchronized ShareVideoDialogWerble getInstance() {
        if (getInstance == null) {
            getInstance = new ShareVideoDialogWerble();
        }
        return getInstance;
    }

    /**
     * context must be an EditActivity. The back button, the share buttons and the dismiss listener
     * all cast it to that type.
     */
    public void showShareDialog(Context context, String filepath) {
        if (dialog != null && dialog.isShowing() && context == null) {
            Log.e("NULL_DIALOG", "in ShareVideoDialog");
        } else {
            try {

                dialog = new Dialog(context);
                // A new player is created on every show. The dismiss listener below releases it, or
                // the next show does when its dialog is still open.
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
                mMediaPlayer = new MediaPlayer();
                this.context = context;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_share_werble);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                window.setAttributes(wlp);
                current_file_name = filepath;
                // A new output path is asked for on every show and passed along to
                // successIfAppInstalled.
                final_output_path = FileHandler.GetFileHandler().GetWerbleOutputVideoFilePath();

                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                // The display width in pixels. On a 1080-pixel-wide screen, for example, the card
                // below becomes 1080 × 1080.
                device_width = display.getWidth();

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                ImageView iv_back = dialog.findViewById(R.id.iv_back);

                final TextureView videoView = dialog.findViewById(R.id.videoview);
                // Removes any touch listener from the video view.
                videoView.setOnTouchListener(null);
                CardView cardView = dialog.findViewById(R.id.card);
                // Square preview as wide as the screen
                cardView.getLayoutParams().width= device_width;
                cardView.getLayoutParams().height= device_width;
                // Video frames can only be drawn once TextureView has a SurfaceTexture. This
                // listener wraps it in a Surface and gives it to the player.
                videoView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    Surface s;

                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        s = new Surface(surface);
                        try {
                            // Any of these three exceptions is printed, and the dialog stays open.
                            mMediaPlayer.setSurface(s);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                        // Nothing else uses them: the Surface is released here, and returning true
                        // lets TextureView release the SurfaceTexture.
                        s.release();
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                    }
                });
                // Play runs on the player created just above, so setDataSource sees a fresh
                // player. The surface may be attached later, once the shown dialog's TextureView
                // creates its texture.
                Play();

                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the saved flag and closes the dialog. Dismissing also runs the
                        // dismiss listener, which repeats these steps and deletes the file.
                        Constants.isFileSaved = false;
                        dialog.dismiss();
                        ((EditActivity) context).enableSaveButton(true);
                    }
                });

                ImageView iv_gallery = dialog.findViewById(R.id.iv_gallery);
                ImageView iv_instagram = dialog.findViewById(R.id.iv_instagram);
                ImageView iv_fb = dialog.findViewById(R.id.iv_fb);
                ImageView iv_email = dialog.findViewById(R.id.iv_email);
                ImageView iv_more = dialog.findViewById(R.id.iv_more);

                // Each share button passes its package constant, plus a display name used in the
                // error message when that app is missing.
                iv_gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ifAppInstalled(Constants.Gallery_PACKAGE_NAME, context.getResources().getString(R.string.gallery), context);
                    }
                });

                iv_instagram.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ifAppInstalled(Constants.INSTAGRAM_PACKAGE_NAME, context.getResources().getString(R.string.instagram), context);
                    }
                });

                iv_fb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ifAppInstalled(Constants.FACEBOOK_PACKAGE_NAME, context.getResources().getString(R.string.facebook), context);
                    }
                });

                iv_email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ifAppInstalled(Constants.EMAIL_PACKAGE_NAME, context.getResources().getString(R.string.email), context);
                    }
                });

                iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ifAppInstalled(Constants.OTHERS_PACKAGE_NAME,context.getResources().getString(R.string.videoshop), context);
                    }
                });

                Log.e("I am here=", "Showing Share Dialog");
                dialog.show();
            } catch (Exception e) {
                Log.e("shareDialog_Exception", e + "");
            }

            ((EditActivity) context).enableSaveButton(false);
            // Runs when the dialog last shown is dismissed. It re-enables saving, deletes the
            // previewed file at current_file_name and releases the player. media_created is reset
            // only here.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The field always points to the newest dialog. An older dialog dismissed
                    // later would otherwise delete the newer file and release the newer player.
                    if (dialogInterface != dialog) {
                        return;
                    }
                    ((EditActivity) context).enableSaveButton(true);
                    Constants.isFileSaved = false;
                    // The delete result is ignored, and a file that no longer exists is simply
                    // skipped.
                    File file = new File(current_file_name);
                    if (file.exists())
                        file.delete();

                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                        media_created = false;
                    }
                }
            });

        }
    }


    /**
     * The player must be newly created or reset, because setDataSource works only on an idle
     * player. Calling Play twice on the same player throws IllegalStateException, which is not
     * caught here.
     */
    public void Play() {
        try {
            if (mMediaPlayer != null) {
                // Parsing a plain path gives a URI without a scheme, which MediaPlayer treats as a
                // local file path.
                mMediaPlayer.setDataSource(context, Uri.parse(current_file_name));
                // prepare blocks until the file is ready, so playback starts right away on this
                // thread.
                mMediaPlayer.prepare();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.start();
                mMediaPlayer.setLooping(true);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes playback only while the dialog is showing and the player exists and is paused. Any
     * exception from start is logged.
     */
    public void PlayVideo() {
        if (dialog != null && dialog.isShowing()) {
            if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
                try {
                    mMediaPlayer.start();
                } catch (Exception e) {
                    Log.e("MediaException", e + "");
                }
            }
        }
    }

    /**
     * Pauses only while the dialog is showing and the player is actually playing. A released
     * (null) player is skipped.
     */
    public void pauseVideo() {
        if (dialog != null && dialog.isShowing()) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying())
                mMediaPlayer.pause();
        }
    }

    /**
     * The gallery and "others" package names skip the installation check and always count as
     * available. Every other package is checked with PackageManager.
     */
    public void ifAppInstalled(String packageName, String appName, Context context) {
        boolean is_app_installed;
        if (packageName.equalsIgnoreCase(Constants.Gallery_PACKAGE_NAME)) {
            is_app_installed = true;
        } else if (packageName.equalsIgnoreCase(Constants.OTHERS_PACKAGE_NAME)) {
            is_app_installed = true;
        } else
            is_app_installed = appInstalledOrNot(packageName, context);

        if (is_app_installed) {
            // The chosen package is stored before the hand-off to EditActivity.
            Constants.CURRENT_SHARED_PACKAGE = packageName;
            ((EditActivity) context).successIfAppInstalled(packageName, current_file_name, final_output_path);
        } else
            ErrorDialogClass.getInstance().showErrorDialog(context, Message.alertTitle, appName + Message.notInstalledAlert);
    }

    /**
     * getPackageInfo throws when the package is not installed. Any exception here is logged and
     * counted as not installed.
     */
    private boolean appInstalledOrNot(String uri, Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed;

        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (Exception e) {
            Log.e("Exception_appInstled", "" + e);
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Copies src into dst, overwriting dst, in chunks of 1024 bytes.
     */
    public void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at the end of the stream, which ends the loop. Each pass writes
                // only the len bytes actually read.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                // The nested finally blocks close the output stream first and the input stream
                // last, even when reading or writing throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
