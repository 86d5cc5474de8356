/*
 * Plays a looping video in a TextureView and composites the view's hardware layer through a Paint,
 * so the video blends over the content beneath it, tinted or color-adjusted. The constructors
 * build the player and the SCREEN-mode paint, and point the source at a bundled drawable resource.
 * SetListener then registers the surface callbacks and sets that source. onSurfaceTextureAvailable
 * attaches the surface and prepares, and onPrepared starts looping playback. The effect methods
 * reconfigure either the shared mpaintTexture or a new Paint and reinstall it as the layer paint;
 * several also tint a companion ImageView passed in by the caller. ReleaseMediaPlayer ends
 * playback for the life of the view.
 */
package com.valteza.werble.CustomViews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valteza.werble.Filters.ColorFilterGenerator;
import com.valteza.werble.R;

import java.io.IOException;

public class TextureView1 extends TextureView implements TextureView.SurfaceTextureListener, MediaPlayer.OnPreparedListener {
    /**
     * Layer paint used by initVideo, SetHue, UpdateSat and AdjustSharpness. SetLayer installs a
     * separate Paint instead, and each of those methods reinstalls this one.
     */
    private Paint mpaintTexture;

    /**
     * Becomes null after ReleaseMediaPlayer. Only sharedConstructing creates a player, so a
     * released view cannot play again.
     */
    private MediaPlayer mMediaPlayer;

    private String uriPath;
    private Context context;

    private static final int PADDING = 0;
    private static final float STROKE_WIDTH = 0f;
    private Paint mBorderPaint;


    /**
     * Starts at 10, but sharedConstructing sets it to 1 before the view is used.
     */
    private float normalizedScale = 10;

    public boolean isRotateEnabled = true; // Default - enabled
    public boolean isTranslateEnabled = true; // Default - enabled
    public boolean isScaleEnabled = true; // Default - enabled
    public float minimumScale = 0;
    public float maximumScale = 10;

    private static final float SUPER_MIN_MULTIPLIER = .75f;
    private static final float SUPER_MAX_MULTIPLIER = 1.25f;


    private float maxScale;

    private State state;
    private float prevMatchViewWidth, matchViewWidth;
    private float prevMatchViewHeight, matchViewHeight;
    private float minScale;
    private float superMinScale;
    private float superMaxScale;
    private Matrix prevMatrix;
    private boolean onDrawReady;
    private ZoomVariables delayedZoomVariables;
    private int prevViewWidth;
    private int prevViewHeight;
    private boolean imageRenderedAtLeastOnce;
    /**
     * Nine entries, one for each value of a 3×3 android.graphics.Matrix.
     */
    private float m[];
    Matrix savedMatrix;
    private Matrix matrix;
    private int viewWidth;
    private int viewHeight;

    public TextureView1(final Context context) {
        this(context, null);
        this.context = context;

    }

    public TextureView1(final Context context, AttributeSet attributes) {
        this(context, attributes, 0);
        this.context = context;
    }


    /**
     * The one- and two-argument constructors both chain here, so sharedConstructing runs once per
     * view, after the TextureView superclass is set up.
     */
    public TextureView1(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        sharedConstructing(context);

    }

    private void sharedConstructing(Context context) {
        this.context = context;
        mMediaPlayer = new MediaPlayer();
        mpaintTexture = new Paint();
        mMediaPlayer.setOnPreparedListener(this);
        // Must follow the assignments of context and mpaintTexture above, because initVideo reads
        // both and would throw a NullPointerException without them.
        initVideo();
        matrix = new Matrix();
        prevMatrix = new Matrix();
        savedMatrix = new Matrix();
        m = new float[9];
        normalizedScale = 1;
        maxScale = 10;
        // 1.25 × 10 gives a superMaxScale of 12.5.
        superMaxScale = SUPER_MAX_MULTIPLIER * maxScale;
        onDrawReady = false;
    }

    private void initVideo() {
        // SCREEN computes src + dst − src·dst per channel. Black video pixels leave the content
        // beneath unchanged, and brighter pixels lighten it.
        mpaintTexture.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        mpaintTexture.setAntiAlias(true);
        mpaintTexture.setAlpha(255);
        // A hardware layer makes the view draw off-screen first, then composite through this
        // paint's alpha, blend mode and color filter.
        setLayerType(LAYER_TYPE_HARDWARE, mpaintTexture);
        setLayerPaint(mpaintTexture);
        // An android.resource URI of the form package/resourceId, which lets MediaPlayer open a
        // bundled resource through a Context.
        uriPath = "android.resource://" + context.getPackageName() + "/" + R.drawable.sample;
    }

    public void SetListener() {
        setSurfaceTextureListener(this);
        // Only sets the data source. Preparing waits until onSurfaceTextureAvailable has a surface
        // to attach, and onPrepared starts playback after that.
        playVideo(uriPath);


    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mMediaPlayer = mp;
        mp.start();
        // Looping is set after start, so playback repeats from the beginning each time it reaches
        // the end.
        mp.setLooping(true);
    }


    /**
     * MediaPlayer accepts a data source only while idle, so reset() returns it there first; setting
     * one again without it throws IllegalStateException.
     */
    public void playVideo(String uriPath) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(context, Uri.parse(uriPath));
            }
        } catch (IOException e) {
            Log.e("play_video_exception", "" + e);
        }
    }


    //----------------- Video functions ------------------------//
    public void PauseVideo() {

        if (mMediaPlayer != null) {
            // The isPlaying checks make PauseVideo and PlayVideo no-ops when the player is already
            // in the requested state.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
    }

    public void PlayVideo() {
        if (mMediaPlayer != null) {
            if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        }
    }

    //-----------------------------------End---------------------------------//

    public void SetLayer(PorterDuff.Mode mode, int position, int blend_amount, int current_image_color, ImageView iv_texture_1) {
        Log.e("amount", "" + blend_amount);
        // A new local Paint is used here, not the shared mpaintTexture. A color of 0 means no
        // tint. blend_amount is a paint alpha, 0–255.
        Paint mPaint = new Paint();
        if (current_image_color != 0) {
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(current_image_color, PorterDuff.Mode.MULTIPLY);
            mPaint.setColorFilter(colorFilter);
            mPaint.setAlpha(255);
            // The ImageView gets the same paint and MULTIPLY filter, so the image is tinted with
            // the same color as the video.
            iv_texture_1.setLayerPaint(mPaint);
            iv_texture_1.setColorFilter(colorFilter);
        }
        // Set after the tint block, this overrides its 255. blend_amount is therefore the final
        // layer alpha; for example, 128 gives about half opacity.
        mPaint.setAlpha(blend_amount);
        // A position of 0 clears the blend mode, which gives ordinary source-over drawing. Any
        // other position uses the mode passed in.
        if (position == 0) {
            mPaint.setXfermode(null);
        } else {

            mPaint.setXfermode(new PorterDuffXfermode(mode));
        }

        setLayerType(LAYER_TYPE_HARDWARE, mPaint);
        setLayerPaint(mPaint);
    }


    public void SetHue(int color, ImageView iv_texture_1, int texture_alpha) {
        // MULTIPLY scales each channel by the color's channel. For example, white becomes the
        // color itself and black stays black.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        mpaintTexture.setColorFilter(colorFilter);
        mpaintTexture.setAlpha(255);
        iv_texture_1.setLayerPaint(mpaintTexture);
        iv_texture_1.setColorFilter(colorFilter);
        // Restores SCREEN blending and antialiasing on the shared paint before it goes back in as
        // the layer paint.
        mpaintTexture.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        mpaintTexture.setAntiAlias(true);
        mpaintTexture.setAlpha(255);
        setLayerType(LAYER_TYPE_HARDWARE, mpaintTexture);
        setLayerPaint(mpaintTexture);
        // The last alpha written wins, so texture_alpha replaces the 255 set just above.
        mpaintTexture.setAlpha(texture_alpha);

    }

    public void UpdateSat(int saturation, int current_image_color, final int texture_alpha, ImageView iv_texture_1) {

        // Moves the slider value so that 100 means no change. For example, 100 gives 0 and 40
        // gives −60.
        int sat = saturation - 100;
        ColorMatrix colorMatrix = ColorFilterGenerator.adjustSaturation(new ColorMatrix(), sat);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        if (current_image_color != 0) {
            // With a tint color and a positive slider value, the tint is applied and the
            // saturation matrix is not. In the other cases the saturation matrix is applied at
            // alpha 128.
            if (saturation > 0) {
                Log.e("sat", "" + saturation);
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(current_image_color, PorterDuff.Mode.MULTIPLY);
                mpaintTexture.setColorFilter(colorFilter);
                mpaintTexture.setAlpha(texture_alpha);
                setLayerType(LAYER_TYPE_HARDWARE, mpaintTexture);
                setLayerPaint(mpaintTexture);
                iv_texture_1.setLayerPaint(mpaintTexture);
                iv_texture_1.setColorFilter(colorFilter);
            } else {
                mpaintTexture.setAlpha(128);

                mpaintTexture.setColorFilter(filter);
                setLayerType(LAYER_TYPE_HARDWARE, mpaintTexture);
                setLayerPaint(mpaintTexture);
            }
        } else {
            mpaintTexture.setAlpha(128);

            mpaintTexture.setColorFilter(filter);
            setLayerType(LAYER_TYPE_HARDWARE, mpaintTexture);
            setLayerPaint(mpaintTexture);
        }
        // Applied last in every branch, so the paint ends at texture_alpha whichever branch ran.
        mpaintTexture.setAlpha(texture_alpha);

    }

    public void SetContrast(int contrast, ImageView iv_texture_1) {
        // Divides the slider value by 5. For example, 10 becomes 2.0. Only the ImageView's filter
        // changes, not this view's layer.
        float cont = contrast / 5f;
        iv_texture_1.setColorFilter(ColorFilterGenerator.adjustContrast(cont));

    }

    public void AdjustBrightness(int brightness, ImageView iv_texture_1) {
        // Multiplies the slider value by 50. For example, 2 becomes 100. As in SetContrast, only
        // the ImageView is filtered.
        int brightt = brightness * 50;
        iv_texture_1.setColorFilter(ColorFilterGenerator.adjustBrightness(brightt));

    }

    public void AdjustSharpness(int sharpness, int current_image_color, final int texture_alpha, ImageView iv_texture_1) {
        // Passes sharpness straight to the saturation matrix, with no −100 offset as in UpdateSat,
        // and then follows the same three branches.
        ColorMatrix colorMatrix = ColorFilterGenerator.adjustSaturation(new ColorMatrix(), sharpness);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        if (current_image_color != 0) {
            if (sharpness > 0) {
                Log.e("sat", "" + sharpness);
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(current_image_color, PorterDuff.Mode.MULTIPLY);
                mpaintTexture.setColorFilter(colorFilter);
                mpaintTexture.setAlpha(texture_alpha);
                setLayerType(LAYER_TYPE_HARDWARE, mpaintTexture);
                setLayerPaint(mpaintTexture);
                iv_texture_1.setLayerPaint(mpaintTexture);
                iv_texture_1.setColorFilter(colorFilter);
            } else {
                mpaintTexture.setAlpha(128);

                mpaintTexture.setColorFilter(filter);
                setLayerType(LAYER_TYPE_HARDWARE, mpaintTexture);
                setLayerPaint(mpaintTexture);
            }
        } else {
            mpaintTexture.setAlpha(128);

            mpaintTexture.setColorFilter(filter);
            setLayerType(LAYER_TYPE_HARDWARE, mpaintTexture);
            setLayerPaint(mpaintTexture);
        }
        mpaintTexture.setAlpha(texture_alpha);

    }

    public void Rotate(final FrameLayout texture_container_1, int direction) {
        if (direction == 0) {
            // Rotation accumulates from the current value with no wrap-around. For example, four
            // calls with direction 0 take 0° to 360°, and positive angles turn clockwise on
            // Android.
            texture_container_1.setRotation(texture_container_1.getRotation() + 90f);
        } else {
            texture_container_1.setRotation(texture_container_1.getRotation() - 90f);
        }


    }

    public void FlipView(float start, float end, int type) {
        // Type 0 animates around the Y axis and any other type around the X axis, from start to
        // end degrees over 300 ms.
        if (type == 0) {
            // The animation ends at the end value, so the view stays at that angle after the
            // animation finishes.
            final ObjectAnimator animation = ObjectAnimator.ofFloat(this, "rotationY", start, end);
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();
        } else {
            final ObjectAnimator animation = ObjectAnimator.ofFloat(this, "rotationX", start, end);
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();
        }
    }

    public void PlayVideoFromUrl(String url) {

        if (mMediaPlayer != null) {
            try {

                mMediaPlayer.reset();
                // Accepts a file path or a network URL. prepare() is synchronous, so the calling
                // thread waits while the source opens and buffers.
                mMediaPlayer.setDataSource(url);
                mMediaPlayer.prepare();
            } catch (Exception e) {
                Log.e("MediaException", "" + e);
            }
        }
    }

    public void UpdateSpeed(float speed) {
        // PlaybackParams exists only from API 23; older devices and a released player keep their
        // speed. Calling it while the player is in the wrong state throws IllegalStateException,
        // which is logged.
        if (mMediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams pbp = new PlaybackParams();
                // 1.0 is normal speed. For example, 2.0 plays twice as fast and 0.5 at half speed.
                pbp.setSpeed(speed);
                mMediaPlayer.setPlaybackParams(pbp);
            } catch (IllegalStateException e) {
                Log.e("exception :", "exception");
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        // The player renders into a Surface, so the SurfaceTexture is wrapped first. The player
        // keeps its own reference, so the wrapper is released once handed over.
        if (mMediaPlayer == null) {
            return;
        }
        Surface s = new Surface(surface);

        try {
            mMediaPlayer.setSurface(s);
            s.release();
            // Synchronous prepare on the thread that delivers the surface callback. The catch
            // blocks below only print errors, so playback simply does not start when preparing
            // fails.
            mMediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the view release the SurfaceTexture; the player gets a new Surface
        // when the texture is available again.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    public void ReleaseMediaPlayer() {
        if (mMediaPlayer != null) {
            // The player releases its native resources here; the null assignment below keeps other
            // methods from touching the released object.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            // Set to null after release so the null checks in PauseVideo, PlayVideo,
            // PlayVideoFromUrl, UpdateSpeed and onSurfaceTextureAvailable skip the released player.
            mMediaPlayer = null;
        }
    }

    /**
     * Holds a scale factor and the focus point it applies around.
     */
    private class ZoomVariables {
        public float scale;
        public float focusX;
        public float focusY;

        public ZoomVariables(float scale, float focusX, float focusY) {
            this.scale = scale;
            this.focusX = focusX;
            this.focusY = focusY;
        }
    }

    private enum State {NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM}

}
