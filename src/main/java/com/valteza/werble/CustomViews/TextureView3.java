/*
 * Plays a looping video in a TextureView drawn through a hardware layer, and lets callers blend,
 * tint and colour-adjust it together with a companion ImageView. Construction creates the
 * MediaPlayer and the shared layer paint. playVideo sets a data source; once SetListener has
 * registered this view, the surface callback attaches a Surface and prepares the player, and
 * onPrepared then starts looped playback. PlayVideoFromUrl prepares directly instead. The filter
 * methods rewrite mpaintTexture, or a fresh paint, and reapply it as this view's layer paint,
 * often also tinting the given ImageView; ReleaseMediaPlayer nulls the player so the null-checked
 * playback methods do nothing.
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

public class TextureView3 extends TextureView
        implements TextureView.SurfaceTextureListener,
                MediaPlayer.OnPreparedListener
{
    /**
     * Created in SharedConstructing and set to null by ReleaseMediaPlayer; every method that uses
     * it, apart from onPrepared and SharedConstructing, checks for null first.
     */
    private  MediaPlayer mMediaPlayer;
    private String uriPath;
    /**
     * Layer paint shared by initVideo, SetHue, UpdateSat and AdjustSharpness; each rewrites its
     * filter, alpha or blend mode and reapplies it with setLayerPaint, so settings from one call
     * carry into the next unless overwritten.
     */
    private  Paint mpaintTexture;
    private Context context;
    Matrix savedMatrix;

    /**
     * The 10 here is replaced by 1 in SharedConstructing, because field initializers run before
     * the constructor body.
     */
    private float normalizedScale =10;
    public boolean isRotateEnabled = true;
    public boolean isTranslateEnabled = true;
    public boolean isScaleEnabled = true;
    public float minimumScale = 0.0F;
    public float maximumScale = 10.0F;


    // variables
    private enum State {NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM}


    private Matrix matrix, prevMatrix;
    private float[] m;

    private State state;
    private float minScale;
    private float maxScale;
    private float superMinScale;
    private float superMaxScale;
    private float matchViewWidth, matchViewHeight;
    private float prevMatchViewWidth, prevMatchViewHeight;
    private int prevViewWidth, prevViewHeight;
    private int viewWidth, viewHeight;


    private boolean imageRenderedAtLeastOnce;
    private boolean onDrawReady;

    private ZoomVariables delayedZoomVariables;

    // constants
    static private final float SUPER_MAX_MULTIPLIER = 1.25f;
    static private final float SUPER_MIN_MULTIPLIER = .75f;
    static private final float STROKE_WIDTH = 0f;
    static private final int PADDING = 0;


    private Paint mBorderPaint;


    public TextureView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        SharedConstructing(context);
    }
    public TextureView3(Context context)
    {
        this(context, null);
        this.context = context;
    }
    public TextureView3(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
        this.context = context;
    }
    /**
     * Only the three-argument constructor calls this, and the other two chain into it, so each
     * instance is set up once. The prepared listener is registered before any prepare can happen,
     * and superMaxScale works out to 1.25 × 10 = 12.5.
     */
    private  void  SharedConstructing(Context context)
    {
        this.context = context;
        mMediaPlayer =new MediaPlayer();
        mpaintTexture = new Paint();
        mMediaPlayer.setOnPreparedListener(this);
        // initVideo reads mpaintTexture and context, so both have to be assigned before this call.
        initVideo();
        matrix = new Matrix();
        prevMatrix = new Matrix();
        savedMatrix = new Matrix();
        m = new float[9];
        normalizedScale = 1;
        maxScale = 10.0f;
        superMaxScale = SUPER_MAX_MULTIPLIER * maxScale;
        onDrawReady = false;
    }
    /**
     * SCREEN blending only lightens what lies beneath: each channel becomes s + d − s·d, so black
     * video pixels leave the background unchanged and white ones turn it white. The paint sits on
     * a hardware layer so the mode is used when the layer is composited.
     */
    private  void initVideo()
    {
        mpaintTexture.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        mpaintTexture.setAntiAlias(true);
        mpaintTexture.setAlpha(255);
        setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
        setLayerPaint(mpaintTexture);
        // Builds an android.resource URI from the package name and the raw resource id of
        // run_video.
        uriPath="android.resource://" + context.getPackageName() + "/" + R.raw.run_video;
    }
    /**
     * Callers must invoke this for the surface callbacks below to run; the constructors do not
     * register the listener, so without it a source set by playVideo is never given a surface or
     * prepared.
     */
    public void  SetListener()
    {
      setSurfaceTextureListener(this);
    }
    /**
     * Starts playback as soon as preparation finishes and then sets looping, so one prepare gives
     * repeating playback until it is paused or released.
     */
    @Override
    public void onPrepared(MediaPlayer player) {
           mMediaPlayer  = player;
           player.start();
           player.setLooping(true);
    }
    /**
     * Only the player is reset and the data source set here.
     * Preparing happens once the surface becomes available.
     */
    public void playVideo(String uri) {
          try {
               if(mMediaPlayer!=null)
               {
                   mMediaPlayer.reset();
                   mMediaPlayer.setDataSource(context, Uri.parse(uri));
               }
               }
            catch (IOException e) {
             Log.e("play_video_exception",""+e);
               }
       }
    /**
     * The isPlaying check makes a second pause call do nothing.
     */
    public void PauseVideo()
    {
        if(mMediaPlayer!=null)
        {
            if(mMediaPlayer.isPlaying())
            mMediaPlayer.pause();
        }
    }
    public void PlayVideo()
    {
        if(mMediaPlayer!=null)
        {
            if(!mMediaPlayer.isPlaying())
                mMediaPlayer.start();
        }
    }
    /**
     * Builds a new layer paint, so any tint or SCREEN mode held in mpaintTexture stops applying to
     * this view. A nonzero colour tints the ImageView with MULTIPLY. The alpha is then set to
     * amount (0–255, e.g. 128 for about half opacity). filter_position 0 clears the blend mode,
     * giving normal source-over drawing; any other position blends with the given mode.
     */
    public void SetLayer(PorterDuff.Mode mode, int filter_position , int amount, int current_image_color,ImageView     iv_texture_3)
    {

        Log.e("amount",""+amount);
        Paint  paintt = new Paint();
        if(current_image_color!=0)
        {
            PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(current_image_color, PorterDuff.Mode.MULTIPLY);
            paintt.setColorFilter(colorFilter);
            paintt.setAlpha(255);
            iv_texture_3.setLayerPaint(paintt);
            iv_texture_3.setColorFilter(colorFilter);
        }

        paintt.setAlpha(amount);
        if(filter_position==0)
        {
            paintt.setXfermode(null);
        }
        else
        {
            paintt.setXfermode( new PorterDuffXfermode(mode));
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, paintt);
        setLayerPaint(paintt);
    }
    /**
     * Applies current_image_color with MULTIPLY to both the ImageView and this view's paint, so
     * white areas take on the colour and black stays black; e.g. red 0xFFFF0000 keeps only the red
     * channel. The paint is reset to SCREEN at full opacity and applied as the layer, and only
     * afterwards is its alpha lowered to filter_alpha.
     */
    public void SetHue(int current_image_color ,ImageView     iv_texture_3,int filter_alpha)
    {
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(current_image_color, PorterDuff.Mode.MULTIPLY);
        mpaintTexture.setColorFilter(colorFilter);
        mpaintTexture.setAlpha(255);
        iv_texture_3.setLayerPaint(mpaintTexture);
        iv_texture_3.setColorFilter(colorFilter);

        mpaintTexture.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        mpaintTexture.setAntiAlias(true);
        mpaintTexture.setAlpha(255);
        setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
        setLayerPaint(mpaintTexture);
        mpaintTexture.setAlpha(filter_alpha);
    }
    /**
     * saturation is offset by 100 before use, so 100 passes 0 to adjustSaturation and 150 passes
     * +50. With a nonzero colour and saturation above 0, the colour MULTIPLY tint is applied in
     * place of the saturation matrix; otherwise the saturation matrix is applied at alpha 128. In
     * every branch the final alpha is filter_alpha.
     */
    public void UpdateSat( int saturation,int current_image_color,int filter_alpha,ImageView     iv_texture_3)
    {
        int sat= saturation-100;
        ColorMatrix colorMatrix = ColorFilterGenerator.adjustSaturation(new ColorMatrix(), sat);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);

        if(current_image_color!=0)
        {
            if(saturation>0)
            {
                Log.e("sat",""+saturation);
                PorterDuffColorFilter colorFilter1 = new PorterDuffColorFilter(current_image_color, PorterDuff.Mode.MULTIPLY);
                mpaintTexture.setColorFilter(colorFilter1);
                mpaintTexture.setAlpha(filter_alpha);
                setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
                setLayerPaint(mpaintTexture);
                iv_texture_3.setLayerPaint(mpaintTexture);
                iv_texture_3.setColorFilter(colorFilter1);
            }
            else
            {
                mpaintTexture.setAlpha(128);
                mpaintTexture.setColorFilter(colorFilter);
                setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
                setLayerPaint(mpaintTexture);
            }
        }
        else
            {
            mpaintTexture.setAlpha(128);
            mpaintTexture.setColorFilter(colorFilter);
            setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
            setLayerPaint(mpaintTexture);
        }
        mpaintTexture.setAlpha(filter_alpha);
    }
    /**
     * Divides in floating point by 5, e.g. 3 becomes 0.6, and replaces any colour filter already
     * on the ImageView, including a tint from SetHue.
     */
    public void SetContrast(int contrast, ImageView iv_texture_3)
    {
        float cont = (float)contrast/5;
        iv_texture_3.setColorFilter(ColorFilterGenerator.adjustContrast(cont));
    }
    /**
     * Multiplies by 50, e.g. 2 becomes 100; like SetContrast it replaces the ImageView's existing
     * colour filter.
     */
    public void AdjustBrightness(int brightness,ImageView iv_texture_3)
    {
        int brightt=brightness *50;
        iv_texture_3.setColorFilter(ColorFilterGenerator.adjustBrightness(brightt));
    }
    /**
     * Takes the same branches as UpdateSat but passes shapness to adjustSaturation with no offset
     * of 100, so a value of 0 here matches a value of 100 there.
     */
    public void AdjustSharpness(int shapness,int current_image_color,int filter_alpha,ImageView     iv_texture_3)
    {
        ColorMatrix colorMatrix = ColorFilterGenerator.adjustSaturation(new ColorMatrix(),shapness);
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);

        if(current_image_color!=0)
        {
            if(shapness>0)
            {
                Log.e("sat",""+shapness);
                PorterDuffColorFilter colorFilter1 = new PorterDuffColorFilter(current_image_color, PorterDuff.Mode.MULTIPLY);
                mpaintTexture.setColorFilter(colorFilter1);
                mpaintTexture.setAlpha(filter_alpha);
                setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
                setLayerPaint(mpaintTexture);
                iv_texture_3.setLayerPaint(mpaintTexture);
                iv_texture_3.setColorFilter(colorFilter1);
            }
            else
            {
                mpaintTexture.setAlpha(128);
                mpaintTexture.setColorFilter(colorFilter);
                setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
                setLayerPaint(mpaintTexture);
            }
        }
        else
        {
            mpaintTexture.setAlpha(128);
            mpaintTexture.setColorFilter(colorFilter);
            setLayerType(View.LAYER_TYPE_HARDWARE, mpaintTexture);
            setLayerPaint(mpaintTexture);
        }
        mpaintTexture.setAlpha(filter_alpha);
    }
    /**
     * Direction 0 turns the container 90 degrees clockwise, and any other value turns it 90 degrees
     * back. Turns add to the current angle and are not wrapped, so four clockwise turns give 360.
     */
    public void Rotate(FrameLayout texture_container_3,int direction)
    {
        if(direction == 0)
        {
            texture_container_3.setRotation(texture_container_3.getRotation() + 90 );
        }
        else
        {
            texture_container_3.setRotation(texture_container_3.getRotation() - 90 );
        }
    }
    /**
     * flip 0 animates rotationY, turning around the vertical axis, and any other value animates
     * rotationX; e.g. startX 0 and endX 180 mirrors the view over 300 ms. The animation acts on
     * this view, not on the container that Rotate turns, so the two rotations combine.
     */
    public void FlipView(float startX,float endX, int flip)
    {
        if(flip==0)
        {
            ObjectAnimator animation = ObjectAnimator.ofFloat(this, "rotationY",startX,endX);
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();
        }
        else
        {
            ObjectAnimator animation = ObjectAnimator.ofFloat(this, "rotationX",startX,endX);
            animation.setDuration(300);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.start();
        }
    }
    /**
     * Unlike playVideo, this prepares at once with the blocking prepare, so the calling thread
     * waits until the stream is ready. Any failure is only logged.
     */
    public void PlayVideoFromUrl(String url)
    {
        if(mMediaPlayer!=null)
        {
            try
            {
                this.mMediaPlayer.reset();
                this.mMediaPlayer.setDataSource(url);
                this.mMediaPlayer.prepare();
            }
            catch (Exception e)
            {
                Log.e("MediaException",""+e);
            }
        }
    }
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
       // The player is prepared only after it has a surface to draw into. If no data source was
       // set, prepare throws IllegalStateException, which is caught here. A released player is
       // skipped.
       if(mMediaPlayer==null)
       {
           return;
       }
       Surface s = new Surface(surface);
        try {
            // Assign surface; the player keeps its own reference, so the wrapper is released
            mMediaPlayer.setSurface(s);
            s.release();

            // Get ready to play
            mMediaPlayer.prepare();
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        catch (SecurityException e) {
            e.printStackTrace();
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {

    }
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
        // Returning true lets the view release the SurfaceTexture; the player gets a new Surface
        // when the texture is available again.
        return true;
    }
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {

    }
    @Override
    public void setAlpha(float alpha)
    {
        super.setAlpha(alpha);
    }
   /**
    * Stops playback and frees the player's resources. Nulling the field turns the null-checked
    * methods into no-ops, and nothing in this class creates a new player afterwards.
    */
   public void ReleaseMediaPlayer()
    {
        if(mMediaPlayer!=null)
        {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
    public void UpdateSpeed(float speed)
    {
        // PlaybackParams needs API 23, so on older devices, as with a released player, the speed is
        // left unchanged.
        if (mMediaPlayer!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try
            {
                PlaybackParams myPlayBackParams = new PlaybackParams();
                myPlayBackParams.setSpeed(speed);
                mMediaPlayer.setPlaybackParams(myPlayBackParams);
            }
            catch (IllegalStateException e)
            {
                // Thrown when the player is in a state that does not accept the parameters; the
                // speed stays as it was.
                Log.e("exception :","exception");
            }

        }
    }
    /**
     * Holds a zoom scale together with the focus point it belongs to.
     */
    private class ZoomVariables {
        public float scale;
        public float focusX;
        public float focusY;
        public ZoomVariables(float scale, float focusX, float focusY

        ) {
            this.scale = scale;
            this.focusX = focusX;
            this.focusY = focusY;
        }
    }
}
