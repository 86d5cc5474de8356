/*
 * Drives one looping MediaPlayer that draws into this texture view. PlayVideo builds and starts
 * the player at most once and attaches it to the surface if one already exists. Otherwise
 * onSurfaceTextureAvailable attaches it when the surface arrives. ReleaseMediaPlayer frees the
 * player so a later PlayVideo can start over.
 */
package com.valteza.werble.CustomViews;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

/**
 * Plays the grain clip in a loop over the editor's preview; its strength is the view's alpha.
 */
public class CustomTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /**
     * Null means no player exists; only PlayVideo and ReleaseMediaPlayer assign it.
     */
    private MediaPlayer mediaPlayer;

    public CustomTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /**
     * Starts the clip once; later calls keep the running player.
     */
    public void PlayVideo(String uriPath) {
        if (mediaPlayer != null) {
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(getContext(), Uri.parse(uriPath));
            mediaPlayer.setLooping(true);
            // Without an available surface the player starts with no output;
            // onSurfaceTextureAvailable supplies one later.
            if (isAvailable()) {
                mediaPlayer.setSurface(new Surface(getSurfaceTexture()));
            }
            // prepare blocks the calling thread until the clip is ready to play.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e("grains_exception", "" + e);
        }
    }

    public boolean IsPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void ReleaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the view release the SurfaceTexture itself; the player is left as it
        // is.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
