/*
 * Plays a looping video into this view's surface with MediaPlayer and blends the frames over the
 * views behind it using a hardware layer paint whose blend mode, alpha and color filter the public
 * methods change. The constructor creates the player, gives the shared paint SCREEN blending and
 * builds a default raw-resource path. playVideo sets the data source, and SetListener registers
 * the surface callbacks. When the surface appears, the player is given it and prepared, and
 * onPrepared starts looping playback. The filter methods rewrite the shared paint, re-install it
 * as this view's layer paint and often hand it and a tint to a second ImageView.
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
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valteza.werble.Filters.ColorFilterGenerator;
import com.valteza.werble.R;

import java.io.IOException;

/**
 * Acts as its own surface and prepare listener, so the player's lifecycle is driven by the
 * texture's availability rather than by callers.
 */
public class TextureView2 extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener{
    private Context context;
    private MediaPlayer mMediaPlayer;
    private Paint mBorderPaint;
    /**
     * The layer paint that initVideo, SetHue, UpdateSat and AdjustSharpness all rewrite; the last
     * three also pass it to the second ImageView's setLayerPaint.
     */
    private Paint mpaintTexture;
    /**
     * Holds the default path to the bundled raw video, built in initVideo; playVideo takes its own
     * path argument of the same name.
     */
    private String uriPath;
    private State state;

    private Matrix matrix;
    private Matrix prevMatrix;

    private int viewWidth, viewHeight, prevViewWidth, prevViewHeight;
    private float matchViewWidth, matchViewHeight, prevMatchViewWidth, prevMatchViewHeight;
    private boolean imageRenderedAtLeastOnce;
    private boolean onDrawReady;

    /**
     * Nine slots, the size of a 3x3 Matrix's value array.
     */
    private float m[];
    Matrix savedMatrix;

    /**
     * The initializer of 10 is replaced by 1 in sharedConstructing.
     */
    private float normalizedScale = 10;
    private float minScale;
    private float maxScale;
    private float superMinScale;
    private float superMaxScale;

    private ZoomVariables delayedZoomVariables;

    private static final float SUPER_MIN_MULTIPLIER = .75f;
    private static final float SUPER_MAX_MULTIPLIER = 1.25f;
    private static final float STROKE_WIDTH = 0f;
    private static final int PADDING = 0;

    public boolean isRotateEnabled = true;
    public boolean isTranslateEnabled = true;
    public boolean isScaleEnabled = true;
    public float minimumScale = 0.0f;
    public float maximumScale = 10.0f;



    public TextureView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        sharedConstructing(context);
    }

    public TextureView2(Context context) {
        this(context, null);
        this.context = context;
    }

    public TextureView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    private void sharedConstructing(Context context) {
        this.context = context;
        mMediaPlayer = new MediaPlayer();
        // initVideo configures this paint and reads context, so both must be set before it runs.
        mpaintTexture = new Paint();
        mMediaPlayer.setOnPreparedListener(this);
        initVideo();
        matrix = new Matrix();
        prevMatrix = new Matrix();
        savedMatrix = new Matrix();
        m = new float[9];
        normalizedScale = 1;
        // With normalizedScale 1 this gives maxScale 10 and superMaxScale 1.25 * 10 = 12.5.
        float maxScale = normalizedScale * 10;
        this.maxScale = maxScale;
        superMaxScale = SUPER_MAX_MULTIPLIER * maxScale;
        onDrawReady = false;
    }

    private void initVideo() {
        // SCREEN computes src + dst - src*dst per channel, so black video pixels leave what is
        // underneath unchanged and bright pixels lighten it.
        mpaintTexture.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        mpaintTexture.setAntiAlias(true);
        mpaintTexture.setAlpha(255);
        // A hardware layer is what makes the paint's blend mode and alpha apply when this view is
        // composited onto its parent.
        setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
        setLayerPaint(mpaintTexture);
        uriPath = "android.resource://" + context.getPackageName() + "/" + R.raw.run_video;
    }

    /**
     * Until this is called, no surface callback fires, so the player is never given a surface or
     * prepared by onSurfaceTextureAvailable.
     */
    public void SetListener() {
        setSurfaceTextureListener(this);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mMediaPlayer = mp;
        // Playback begins as soon as preparation completes and then repeats from the start at each
        // end.
        mp.start();
        mp.setLooping(true);
    }

    //
    // Resets the player to idle and sets its data source from the given uri path
    //
     public void playVideo(String uriPath) {
         try {
             if(mMediaPlayer!=null) {
                 // No prepare follows here; preparation happens in onSurfaceTextureAvailable, so
                 // the source must be set before the surface becomes available.
                 mMediaPlayer.reset();
                 mMediaPlayer.setDataSource(context, Uri.parse(uriPath));

             }
         } catch (IOException e) {
             Log.e("play_video_exception", ""+e);
         }
     }

    public void PauseVideo(){
        if(mMediaPlayer!=null && mMediaPlayer.isPlaying()){
            mMediaPlayer.pause();
        }
    }

    public void PlayVideo(){
        if(mMediaPlayer!=null && !mMediaPlayer.isPlaying()){
            mMediaPlayer.start();
        }
    }

    /**
     * blend_amount is the layer alpha (0 to 255). position 0 gives plain alpha blending with no
     * blend mode, and any other position uses mode. For example, position 2 with MULTIPLY and 128
     * gives a half-strength multiply. A color of 0 means no tint. A new paint is installed each
     * call in place of mpaintTexture until a filter method re-installs it.
     */
    public void SetLayer(final PorterDuff.Mode mode, int position, int blend_amount
            , int current_image_color, ImageView iv_texture_2){
        Log.e("amount", ""+blend_amount);
        final PorterDuffColorFilter overlayColorFilter;
        final Paint mPaint = new Paint();
        if (current_image_color != 0) {
        	overlayColorFilter = new PorterDuffColorFilter(current_image_color, PorterDuff.Mode.MULTIPLY);
            mPaint.setColorFilter(overlayColorFilter);       
            mPaint.setAlpha(255);
            iv_texture_2.setLayerPaint(mPaint);
            iv_texture_2.setColorFilter(overlayColorFilter);
        }

        mPaint.setAlpha(blend_amount);

        if (position == 0){
        	// A null xfermode falls back to normal source-over drawing.
        	mPaint.setXfermode(null);
        }
        else
            mPaint.setXfermode(new PorterDuffXfermode(mode));
        setLayerType(View.LAYER_TYPE_HARDWARE, mPaint);
        setLayerPaint(mPaint);
    }
    
    /**
     * value is a color int used as a multiply tint on both this view and iv_texture_2.
     */
    public void SetHue(int value, ImageView iv_texture_2, int texture_alpha){
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(value, PorterDuff.Mode.MULTIPLY);
        mpaintTexture.setColorFilter(porterDuffColorFilter);
        mpaintTexture.setAlpha(255);
        iv_texture_2.setLayerPaint(mpaintTexture);
        iv_texture_2.setColorFilter(porterDuffColorFilter);
        // Restores the same SCREEN setup initVideo gives, since the tint above is applied to that
        // same paint.
        mpaintTexture.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        mpaintTexture.setAntiAlias(true);
        mpaintTexture.setAlpha(255);
        setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
        setLayerPaint(mpaintTexture);
        // Leaves the shared paint at texture_alpha for later uses; the 255 set above is only in
        // force for the calls between.
        mpaintTexture.setAlpha(texture_alpha);
    }

    public void UpdateSat(int value, int current_image_color, int texture_alpha,
            ImageView iv_texture_2){
        
    	// Offsets the value by 100, so 100 means no change, 150 gives 50 and 40 gives -60.
    	int mSat = value - 100;
        
        ColorMatrix cm = ColorFilterGenerator.adjustSaturation(new ColorMatrix(), mSat);
        
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

        // With a tint color and a positive value, the tint replaces the saturation matrix
        // entirely; only a value of 0 or less, or no tint, applies the matrix at alpha 128.
        if (current_image_color != 0){
        	if (value > 0){
        		Log.e("sat", ""+value);
        		PorterDuffColorFilter overlayColorFilter = new PorterDuffColorFilter(current_image_color, PorterDuff.Mode.MULTIPLY);
                mpaintTexture.setColorFilter(overlayColorFilter);
                mpaintTexture.setAlpha(texture_alpha);
                setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
                setLayerPaint(mpaintTexture);
                iv_texture_2.setLayerPaint(mpaintTexture);
                iv_texture_2.setColorFilter(overlayColorFilter);
        	}
        	else{
        		mpaintTexture.setAlpha(128);
                mpaintTexture.setColorFilter(f);
                setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
                setLayerPaint(mpaintTexture);
        	}
        }
        else{
        	mpaintTexture.setAlpha(128);
            mpaintTexture.setColorFilter(f);
            setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
            setLayerPaint(mpaintTexture);
        }
        // Whatever branch ran, the shared paint ends at texture_alpha.
        mpaintTexture.setAlpha(texture_alpha);
    }
    
    public void SetContrast(int value, ImageView iv){
    	
        // Float division keeps fractions, so 7 becomes 1.4; only the given ImageView is filtered,
        // not this view.
        float ccont = (float) value / 5;
        iv.setColorFilter(ColorFilterGenerator.adjustContrast(ccont));
    }
    
    public void AdjustBrightness(int brightness, ImageView iv){
    	// Scales each step by 50, so 2 becomes 100 before the brightness filter is built.
    	int brightt = brightness * 50;
        iv.setColorFilter(ColorFilterGenerator.adjustBrightness(brightt));
    }
    
    public void AdjustSharpness(int sharpness, int current_image_color, int texture_alpha,
                                ImageView iv_texture_2){

        // Unlike UpdateSat, the value goes to the saturation matrix without the 100 offset; the
        // branching below matches UpdateSat's.
        ColorMatrix cm = ColorFilterGenerator.adjustSaturation(new ColorMatrix(), sharpness);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);

        if (current_image_color != 0){
            if (sharpness > 0){
                Log.e("sat", ""+sharpness);
                PorterDuffColorFilter overlayColorFilter = new PorterDuffColorFilter(current_image_color, PorterDuff.Mode.MULTIPLY);
                mpaintTexture.setColorFilter(overlayColorFilter);
                mpaintTexture.setAlpha(texture_alpha);
                setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
                setLayerPaint(mpaintTexture);
                iv_texture_2.setLayerPaint(mpaintTexture);
                iv_texture_2.setColorFilter(overlayColorFilter);
            }
            else{
                mpaintTexture.setAlpha(128);
                mpaintTexture.setColorFilter(f);
                setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
                setLayerPaint(mpaintTexture);
            }
        }
        else{
            mpaintTexture.setAlpha(128);
            mpaintTexture.setColorFilter(f);
            setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
            setLayerPaint(mpaintTexture);
        }
        mpaintTexture.setAlpha(texture_alpha);
    }



    /**
     * direction 0 adds 90 degrees and any other value subtracts 90. The angle accumulates without
     * wrapping, so four calls give 360.
     */
    public void Rotate(FrameLayout layout, int direction){
        if(direction == 0)
            layout.setRotation(layout.getRotation() + 90);
        else{
            layout.setRotation(layout.getRotation() - 90);
        }
    }

    /**
     * Type 0 animates rotationY, a left-right flip, and any other type animates rotationX, a
     * top-bottom flip, over 300 ms; 0 to 180 shows the view mirrored. This animates the view
     * itself, while Rotate turns the passed layout.
     */
    public void FlipView(float start, float end, int type){
        if(type == 0) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(this, "rotationY",
                    start, end);
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();
        }
        else{
            ObjectAnimator animation = ObjectAnimator.ofFloat(this, "rotationX",
                    start, end);
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();
        }
    }

    public void PlayVideoFromUrl(String video_url){
        if(mMediaPlayer != null){
            try{
                mMediaPlayer.reset();
                // The string is used as a file path or network URL, and prepare blocks the calling
                // thread until the source is ready; failures are only logged.
                mMediaPlayer.setDataSource(video_url);
                mMediaPlayer.prepare();
            }
            catch(Exception e){
                Log.e("MediaException", ""+e);
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface,
                                          int width,
                                          int height) {
        // A new Surface wraps the texture each time it becomes available; the player keeps its own
        // reference, so the wrapper is released once handed over.
        if(mMediaPlayer == null){
            return;
        }
        Surface s = new Surface(surface);
        try {
            mMediaPlayer.setSurface(s);
            s.release();
            // Needs a data source already set through playVideo or PlayVideoFromUrl; from the idle
            // state this throws IllegalStateException, which is only printed.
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

    /**
     * The video is not rescaled when the view size changes.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
                                            int width,
                                            int height) {
    }

    @Override
    public void setAlpha(float alpha) {
        // Passes straight through to TextureView with no extra handling.
        super.setAlpha(alpha);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(
            SurfaceTexture surface) {
        // Returning true lets the view release the SurfaceTexture; the player gets a new Surface
        // when the texture is available again.
        return true;
    }

    /**
     * Nothing is done per frame; frames reach the screen without intervention here.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private enum State {
        NONE,
        DRAG,
        ZOOM,
        FLING,
        ANIMATE_ZOOM
    }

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
    /**
     * Nulling the field makes every other player method here a no-op afterwards, and nothing here
     * creates a new player, so the view cannot play again.
     */
    public void ReleaseMediaPlayer(){
        if(mMediaPlayer != null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Does nothing after ReleaseMediaPlayer or below API 23, and a player in the wrong state only
     * logs.
     */
    public void UpdateSpeed(float speed){
        if (mMediaPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams myPlayBackParams = new PlaybackParams();
                // 1.0 is normal speed; 2.0 plays twice as fast and 0.5 at half speed.
                myPlayBackParams.setSpeed(speed);
                mMediaPlayer.setPlaybackParams(myPlayBackParams);   //your media player instance.
            }catch(IllegalStateException e){
                Log.e("exception :", "exception");
            }
        }
    }
}
