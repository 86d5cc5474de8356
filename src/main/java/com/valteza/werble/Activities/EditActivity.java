/*
 * Builds a short video from one photo and up to three overlay clips. onCreate loads the photo
 * named in the launching Intent, fills the category strip and loads the ffmpeg binary. Clips reach
 * the slot picked by current_video through CheckDownload and onDownloadComplete. The tool
 * fragments call the public setters, which store each value as a string in werbleData and forward
 * it, rescaled, to that slot's texture view; the matching getters read it back when a tool
 * reopens. Saving runs WriteRenderInputs first, then Cmd turns werbleData into an ffmpeg command.
 * Shared state sits in current_video, werbleData and the static flags in Constants.
 */
package com.valteza.werble.Activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;
import com.valteza.werble.Adapters.CategoryAdapterApi;
import com.valteza.werble.Adapters.LocalCategoriesAdapter;
import com.valteza.werble.Adapters.SettingsAdapter;
import com.valteza.werble.Adapters.SubCategoryAdapterApi;
import com.valteza.werble.Ads.WerbleAds;
import com.valteza.werble.Constants.Constants;
import com.valteza.werble.CustomViews.CustomImageView;
import com.valteza.werble.CustomViews.CustomTextureView;
import com.valteza.werble.CustomViews.ResizableView;
import com.valteza.werble.CustomViews.TextureView1;
import com.valteza.werble.CustomViews.TextureView2;
import com.valteza.werble.CustomViews.TextureView3;
import com.valteza.werble.Dialogs.CircularProgressDialogClass;
import com.valteza.werble.Dialogs.DownloadVideo;
import com.valteza.werble.Dialogs.ErrorDialogClass;
import com.valteza.werble.Dialogs.Message;
import com.valteza.werble.Dialogs.PurchaseDialog;
import com.valteza.werble.Dialogs.ShareVideoDialogWerble;
import com.valteza.werble.FFmpeg.Cmd;
import com.valteza.werble.Filters.WerbleFilter;
import com.valteza.werble.Fragments.GpuFiltersFragment;
import com.valteza.werble.Fragments.MemeFragment;
import com.valteza.werble.Listeners.DownloadListener;
import com.valteza.werble.Listeners.MediaListener;
import com.valteza.werble.Model.WerbleData;
import com.valteza.werble.Purchase.InAppController;
import com.valteza.werble.Purchase.InappDataBase;
import com.valteza.werble.Purchase.Products;
import com.valteza.werble.Purchase.PurchaseCallBack;
import com.valteza.werble.R;
import com.valteza.werble.Util.FileHandler;
import com.valteza.werble.api.ApiCallback;
import com.valteza.werble.api.VideoStore;

import org.wysaid.nativePort.CGENativeLibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The editor: a photo with up to three overlay clips (slots 1-3), tuned by the tool fragments and
 * rendered to mp4 with ffmpeg. Every edit is recorded in one WerbleData; the tools act on the
 * current slot, or on the photo where they say so.
 */
public class EditActivity extends AppCompatActivity implements DownloadListener, PurchaseCallBack, MediaListener {

    RecyclerView recycler_category;
    RecyclerView recycler_sub_category;
    RecyclerView rv_settings;
    ImageView iv_back;
    ImageView iv_back_bottom;
    ImageView iv_settings;
    CircularImageView iv_change_picc;
    ImageView iv_cat_icon;
    ImageView iv_download;
    CustomImageView iv_preview;
    TextView tv_cat_name;
    ImageView iv_delete;
    CircularImageView iv_video;
    CircularImageView iv_video_2;
    CircularImageView iv_video_3;
    CircularImageView iv_add;
    ResizableView texture_container_1;
    ResizableView texture_container_2;
    ResizableView texture_container_3;
    TextureView1 textureView_1;
    TextureView2 textureView_2;
    TextureView3 textureView_3;
    ImageView iv_texture_1;
    ImageView iv_texture_2;
    ImageView iv_texture_3;
    TextView tv_settings_name;
    RelativeLayout rootLay;
    RelativeLayout parent;
    CustomTextureView texture_grains;
    FrameLayout container;
    EditText et_meme_top;
    EditText et_meme_bottom;
    RelativeLayout relativeTextLayout;
    RelativeLayout relative_cat_name;
    TextView tv_watermark;
    TextView tv_tap_watermark;
    TextView tv_saved_watermark;
    ProgressBar progressBar;
    ImageView iv_overlay;
    RelativeLayout recycler_progress;

    /**
     * Request code for the gallery pick; onActivityResult matches it only after the billing
     * processor has declined the result.
     */
    public static final int PICK_IMAGE = 12;
    /**
     * Side in pixels of the square tint textures and of the caption layer handed to ffmpeg.
     */
    static final int RENDER_SIZE = 500;

    WerbleData werbleData = new WerbleData();
    /**
     * The slot (1..3) that new clips and the video tools act on, and how many slots are open.
     */
    int current_video = 1;
    /**
     * Grows only in AddSlot, from 1 to at most 3; DeleteVideo empties a slot but never lowers this
     * count.
     */
    int open_slots = 1;
    /**
     * Display size read once in onCreate and passed to every strip adapter.
     */
    int width, height;
    /**
     * The decoded photo; blur is always computed from this bitmap, so blurs never stack.
     */
    Bitmap photo;
    /**
     * The photo as shown, blurred or not; WriteRenderInputs bakes photo_filter into it for the
     * render.
     */
    Bitmap edited_photo;
    /**
     * The filter last chosen in the filters strip; SetConfig applies it again and
     * WriteRenderInputs draws with it.
     */
    ColorFilter photo_filter;
    /**
     * The tool fragment last opened by AddFragment; MemeWatcher checks it to forward caption
     * edits.
     */
    Fragment current_fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);

        // Display.getWidth and getHeight report the usable display size in pixels.
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();

        WerbleAds.GetInstance().InitializeAds(EditActivity.this, getResources().getString(R.string.unit_ad_id));
        InAppController.GetInstance().Initialise(EditActivity.this);
        try {
            // Loading is asynchronous and only logged on failure, so a missing binary shows up
            // later as an exception or failure in SaveVideo.
            FFmpeg.getInstance(this).loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    Log.e("ffmpeg", "not available");
                }
            });
        } catch (Exception e) {
            Log.e("ffmpeg", "" + e);
        }

        // The camera hands over a file path; the gallery the image's path as "image_uri".
        if ("camera".equals(getIntent().getStringExtra("from"))) {
            LoadPhoto(getIntent().getStringExtra("path"));
        } else {
            LoadPhoto(getIntent().getStringExtra("image_uri"));
        }

        rv_settings.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_settings.setAdapter(new SettingsAdapter(this, width, height));
        recycler_category.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_sub_category.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The strip starts on categories, using the server list if VideoStore has already loaded
        // it and the bundled one otherwise.
        SetupGallery(Constants.CATEGORY);

        textureView_1.SetListener();
        textureView_2.SetListener();
        textureView_3.SetListener();
        // Only slot 1 shows at start; AddSlot reveals slots 2 and 3 in order.
        iv_video_2.setVisibility(View.GONE);
        iv_video_3.setVisibility(View.GONE);
        // Watcher id 0 records the top caption and id 1 the bottom one.
        et_meme_top.addTextChangedListener(new MemeWatcher(0));
        et_meme_bottom.addTextChangedListener(new MemeWatcher(1));
        // Runs before any save, so is_watermark_added always reflects the purchase state on entry.
        UpdateWatermark();
        // Highlights slot 1's icon and makes it the target of the first clip and tools.
        SelectVideo(1);
    }

    /**
     * Shows the photo at path and records it as the render's input image.
     */
    private void LoadPhoto(String path) {
        // A null path, such as a missing extra, leaves the current photo and the recorded input
        // path as they were.
        if (path == null) {
            return;
        }
        // The first decode reads only the dimensions, which are needed to pick the sample size
        // before allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Keeps the longer side near 1000 px or more. A 4000x3000 photo gives 4000/1000 = 4, a
        // quarter-size decode; 3000x2000 gives 3, which the decoder rounds down to the power of
        // two 2. Anything under 2000 px decodes at full size.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1000);
        options.inJustDecodeBounds = false;
        photo = BitmapFactory.decodeFile(path, options);
        // Until a blur is applied, the edited photo is the same bitmap object as the original.
        edited_photo = photo;
        iv_preview.setImageBitmap(photo);
        // Recorded here and replaced by the baked copy when WriteRenderInputs runs.
        werbleData.setInput_image_path(path);
    }

    /*
    ******************************************************************************************************
                            Categories and clips
    ******************************************************************************************************
     */

    public void CallApi() {
        // Shows the spinner over the strip until one of the three callbacks hides it again.
        recycler_progress.setVisibility(View.VISIBLE);
        VideoStore.GetInstance().GetMainList(EditActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                recycler_progress.setVisibility(View.GONE);
                // Rebuilding the strip lets SetupGallery switch to the server categories if
                // VideoStore now reports them loaded.
                SetupGallery(Constants.CATEGORY);
            }

            @Override
            public void onFailure(String message) {
                recycler_progress.setVisibility(View.GONE);
                ErrorDialogClass.getInstance().showErrorDialog(EditActivity.this, Message.errorTitle, message);
            }

            @Override
            public void onInternetFailure(String message) {
                recycler_progress.setVisibility(View.GONE);
                ErrorDialogClass.getInstance().showErrorDialog(EditActivity.this, Message.errorTitle, Message.nointernet);
            }
        });
    }

    /**
     * CATEGORY shows the server's categories once loaded, else the bundled ones; SUB_CATEGORY
     * shows the clips of the chosen category.
     */
    public void SetupGallery(int type) {
        // Stored in a static field on Constants, so the adapters can tell which strip is showing.
        Constants.cat_type = type;
        if (type == Constants.CATEGORY) {
            relative_cat_name.setVisibility(View.GONE);
            recycler_sub_category.setVisibility(View.GONE);
            recycler_category.setVisibility(View.VISIBLE);
            if (VideoStore.GetInstance().Is_Loaded()) {
                recycler_category.setAdapter(new CategoryAdapterApi(this, VideoStore.GetInstance().GetCategory(), width, height));
            } else {
                recycler_category.setAdapter(new LocalCategoriesAdapter(this, width, height));
            }
        } else {
            recycler_category.setVisibility(View.GONE);
            relative_cat_name.setVisibility(View.VISIBLE);
            recycler_sub_category.setVisibility(View.VISIBLE);
            // The clip list is whatever VideoStore currently holds, so the chosen category must
            // already be loaded there.
            recycler_sub_category.setAdapter(new SubCategoryAdapterApi(this, VideoStore.GetInstance().GetVideosList(), width, height));
        }
    }

    /**
     * Fills the header above the clip strip; Picasso shows the placeholder until the image
     * arrives.
     */
    public void ShowCategoryImage(String image_url, String name) {
        Picasso.get().load(image_url).placeholder(R.drawable.placeholder).into(iv_cat_icon);
        tv_cat_name.setText(name);
    }

    /**
     * Plays a cached clip at once; otherwise downloads it first (onDownloadComplete plays it).
     */
    public void CheckDownload(String id, String url, String cat_name, String thumb_url) {
        // The id string must be a decimal integer; otherwise parseInt throws NumberFormatException
        // before any lookup.
        int video_id = Integer.parseInt(id);
        // Cache hits skip the download and go straight to playback with the same thumbnail.
        if (FileHandler.GetFileHandler().isDownloadedinCache(this, cat_name, video_id)) {
            onDownloadComplete(FileHandler.GetFileHandler().GetVideoFilePathFromCahe(this, cat_name, video_id), thumb_url);
        } else {
            DownloadVideo.getInstance().download(this, url, cat_name, video_id, thumb_url);
        }
    }

    @Override
    public void onDownloadError(String downloadUrl) {
        ErrorDialogClass.getInstance().showErrorDialog(this, Message.errorTitle, Message.downloadFailure);
    }

    /**
     * Plays the clip at videoPath in the current slot; its icon shows the thumbnail.
     */
    @Override
    public void onDownloadComplete(String videoPath, String thumb_url) {
        // Makes the slot's container visible again, including one that DeleteVideo had hidden.
        CurrentContainer().setVisibility(View.VISIBLE);
        // Any value of current_video other than 1 or 2 lands in slot 3, the same rule the Current*
        // helpers follow.
        if (current_video == 1) {
            textureView_1.PlayVideoFromUrl(videoPath);
            textureView_1.PlayVideo();
            // The path and the added flag go together; WriteRenderInputs only keeps the path of a
            // slot whose flag is true.
            werbleData.setVideo_1_path(videoPath);
            werbleData.setIs_video_1_added(true);
        } else if (current_video == 2) {
            textureView_2.PlayVideoFromUrl(videoPath);
            textureView_2.PlayVideo();
            werbleData.setVideo_2_path(videoPath);
            werbleData.setIs_video_2_added(true);
        } else {
            textureView_3.PlayVideoFromUrl(videoPath);
            textureView_3.PlayVideo();
            werbleData.setVideo_3_path(videoPath);
            werbleData.setIs_video_3_added(true);
        }
        // Bundled clips come in with a null thumbnail, so the slot icon keeps whatever image it
        // already had.
        if (thumb_url != null && thumb_url.length() != 0) {
            Picasso.get().load(thumb_url).placeholder(R.drawable.placeholder).into(CurrentIcon());
        }
    }

    @Override
    public void onDownloadCompleteFromResource(String videoPath) {
        // Bundled clips take the same path as downloads, just without a thumbnail.
        onDownloadComplete(videoPath, null);
    }

    /*
    ******************************************************************************************************
                            Slots
    ******************************************************************************************************
     */

    private void SelectVideo(int slot) {
        // Full opacity marks the chosen slot and half opacity the other two.
        current_video = slot;
        iv_video.setAlpha(slot == 1 ? 1f : 0.5f);
        iv_video_2.setAlpha(slot == 2 ? 1f : 0.5f);
        iv_video_3.setAlpha(slot == 3 ? 1f : 0.5f);
    }

    /**
     * Each call opens the next slot and selects it: 1 to 2 shows iv_video_2, 2 to 3 shows
     * iv_video_3 and hides the add button. Calls at 3 do nothing.
     */
    private void AddSlot() {
        if (open_slots < 3) {
            open_slots++;
            (open_slots == 2 ? iv_video_2 : iv_video_3).setVisibility(View.VISIBLE);
            SelectVideo(open_slots);
            if (open_slots == 3) {
                iv_add.setVisibility(View.GONE);
            }
        }
    }

    private void DeleteVideo() {
        // Playback stops before the container is hidden, and only for the current slot.
        PauseVideo(current_video);
        CurrentContainer().setVisibility(View.INVISIBLE);
        CurrentIcon().setImageResource(R.drawable.placeholder);
        if (current_video == 1) {
            // An empty path with the flag false makes WriteRenderInputs put the grain clip in this
            // slot.
            werbleData.setVideo_1_path("");
            werbleData.setIs_video_1_added(false);
        } else if (current_video == 2) {
            werbleData.setVideo_2_path("");
            werbleData.setIs_video_2_added(false);
        } else {
            werbleData.setVideo_3_path("");
            werbleData.setIs_video_3_added(false);
        }
    }

    /**
     * Any slot number other than 1 or 2 pauses slot 3.
     */
    private void PauseVideo(int slot) {
        if (slot == 1) {
            textureView_1.PauseVideo();
        } else if (slot == 2) {
            textureView_2.PauseVideo();
        } else {
            textureView_3.PauseVideo();
        }
    }

    /**
     * The current slot's preview image, the one the tint and the other adjustments are drawn onto.
     */
    private ImageView CurrentTexture() {
        return current_video == 1 ? iv_texture_1 : current_video == 2 ? iv_texture_2 : iv_texture_3;
    }

    private ResizableView CurrentContainer() {
        return current_video == 1 ? texture_container_1 : current_video == 2 ? texture_container_2 : texture_container_3;
    }

    private CircularImageView CurrentIcon() {
        return current_video == 1 ? iv_video : current_video == 2 ? iv_video_2 : iv_video_3;
    }

    /*
    ******************************************************************************************************
                            Tools
    ******************************************************************************************************
     */

    public void AddFragment(Fragment fragment) {
        // Remembered so caption edits can reach the meme tool while it is attached.
        current_fragment = fragment;
        container.setVisibility(View.VISIBLE);
        // commitNow runs the replacement before returning, so the fragment is already attached
        // when it receives the bitmap below.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
        // The filters tool is given the original photo, not the blurred edited_photo.
        if (fragment instanceof GpuFiltersFragment) {
            ((GpuFiltersFragment) fragment).SetCurrentBitmap(photo);
        }
    }

    /**
     * Names what the open tool acts on: 0 the photo, 1 and 3 the current slot, 2 the whole video.
     */
    public void ChangeIcons(int type) {
        // For example, type 1 or 3 with slot 2 selected reads "Slot 2"; any type other than 0 or 2
        // is treated as a slot label.
        tv_settings_name.setText(type == 0 ? "Photo" : type == 2 ? "Video" : "Slot " + current_video);
    }

    /**
     * Applies the photo's recorded filter again.
     */
    public void SetConfig() {
        // A null photo_filter, before any filter is chosen, clears the preview's filter.
        iv_preview.setColorFilter(photo_filter);
    }

    /**
     * Applies the current slot's recorded saturation and tint again.
     */
    public void SetLightningConfig() {
        // Goes through UpdateSat, so the recorded saturation is written back unchanged and the
        // recorded tint and opacity are drawn again with it.
        UpdateSat(Integer.parseInt(GetSaturation()));
    }

    /**
     * Records the blend style from WerbleFilter, the strip position and the opacity for the
     * current slot, then draws the layer with the slot's recorded tint.
     */
    public void SetLayer(PorterDuff.Mode mode, int position, int amount) {
        int color = Integer.parseInt(GetHue());
        String style = WerbleFilter.GetInstance().GetCurrentBlend();
        // Stores the 0..255 amount as a 0..1 string; 128 becomes "0.5019608", and GetBlendAmount
        // turns that back into about 128.
        String opacity = String.valueOf(amount / 255f);
        if (current_video == 1) {
            werbleData.setBlend_style_video_1(style);
            werbleData.setBlend_position_video_1(position);
            werbleData.setBlending_amount_video_1(opacity);
            textureView_1.SetLayer(mode, position, amount, color, iv_texture_1);
        } else if (current_video == 2) {
            werbleData.setBlend_style_video_2(style);
            werbleData.setBlend_position_video_2(position);
            werbleData.setBlending_amount_video_2(opacity);
            textureView_2.SetLayer(mode, position, amount, color, iv_texture_2);
        } else {
            werbleData.setBlend_style_video_3(style);
            werbleData.setBlend_position_video_3(position);
            werbleData.setBlending_amount_video_3(opacity);
            textureView_3.SetLayer(mode, position, amount, color, iv_texture_3);
        }
    }

    /**
     * The strip position of the slot's blend, so the tool can reselect it.
     */
    public int GetBlendPosition() {
        return current_video == 1 ? werbleData.getBlend_position_video_1()
                : current_video == 2 ? werbleData.getBlend_position_video_2() : werbleData.getBlend_position_video_3();
    }

    /**
     * The recorded opacity (0..1) on the amount bar's 0..255 scale.
     */
    public float GetBlendAmount() {
        // For example, "0.5" gives 127.5; callers cast this to int, giving 127.
        return Float.parseFloat(current_video == 1 ? werbleData.getBlending_amount_video_1()
                : current_video == 2 ? werbleData.getBlending_amount_video_2() : werbleData.getBlending_amount_video_3()) * 255;
    }

    public void SetHue(int color, int position) {
        // The tint is drawn at the slot's recorded blend opacity, not at full strength.
        int alpha = (int) GetBlendAmount();
        if (current_video == 1) {
            werbleData.setHue_color_video_1("" + color);
            werbleData.setVideo_color_position_1("" + position);
            textureView_1.SetHue(color, iv_texture_1, alpha);
        } else if (current_video == 2) {
            werbleData.setHue_color_video_2("" + color);
            werbleData.setVideo_color_position_2("" + position);
            textureView_2.SetHue(color, iv_texture_2, alpha);
        } else {
            werbleData.setHue_color_video_3("" + color);
            werbleData.setVideo_color_position_3("" + position);
            textureView_3.SetHue(color, iv_texture_3, alpha);
        }
    }

    /**
     * The tint colour as a decimal int string; SetLayer, UpdateSat, adjustSharpness and
     * TintTexture all parse it with parseInt.
     */
    public String GetHue() {
        return current_video == 1 ? werbleData.getHue_color_video_1()
                : current_video == 2 ? werbleData.getHue_color_video_2() : werbleData.getHue_color_video_3();
    }

    /**
     * The colour strip position recorded with the tint.
     */
    public String GetHuePosition() {
        return current_video == 1 ? werbleData.getVideo_color_position_1()
                : current_video == 2 ? werbleData.getVideo_color_position_2() : werbleData.getVideo_color_position_3();
    }

    /**
     * value is the saturation bar's 0..100; 50 leaves the clip's colours as they are.
     */
    public void UpdateSat(int value) {
        // Tint and opacity are read before writing so the saturation is redrawn together with
        // them.
        int color = Integer.parseInt(GetHue());
        int alpha = (int) GetBlendAmount();
        if (current_video == 1) {
            werbleData.setSaturation_video_1("" + value);
            // Doubled on the way to the view: 0..100 becomes 0..200, and 50 becomes 100.
            textureView_1.UpdateSat(value * 2, color, alpha, iv_texture_1);
        } else if (current_video == 2) {
            werbleData.setSaturation_video_2("" + value);
            textureView_2.UpdateSat(value * 2, color, alpha, iv_texture_2);
        } else {
            werbleData.setSaturation_video_3("" + value);
            textureView_3.UpdateSat(value * 2, color, alpha, iv_texture_3);
        }
    }

    /**
     * The stored bar value (0..100), not the doubled one.
     */
    public String GetSaturation() {
        return current_video == 1 ? werbleData.getSaturation_video_1()
                : current_video == 2 ? werbleData.getSaturation_video_2() : werbleData.getSaturation_video_3();
    }

    /**
     * value is the brightness bar's 0..10; 5 leaves the clip as it is.
     */
    public void SetBrightness(int value) {
        if (current_video == 1) {
            werbleData.setBrightness_video_1("" + value);
            // Centred on zero: 0..10 becomes -5..5, and 5 becomes 0.
            textureView_1.AdjustBrightness(value - 5, iv_texture_1);
        } else if (current_video == 2) {
            werbleData.setBrightness_video_2("" + value);
            textureView_2.AdjustBrightness(value - 5, iv_texture_2);
        } else {
            werbleData.setBrightness_video_3("" + value);
            textureView_3.AdjustBrightness(value - 5, iv_texture_3);
        }
    }

    /**
     * The stored bar value (0..10).
     */
    public String GetBrightness() {
        return current_video == 1 ? werbleData.getBrightness_video_1()
                : current_video == 2 ? werbleData.getBrightness_video_2() : werbleData.getBrightness_video_3();
    }

    /**
     * value is the contrast bar's 0..30; 15 leaves the clip as it is.
     */
    public void SetContrast(int value) {
        if (current_video == 1) {
            werbleData.setContrast_video_1("" + value);
            // Integer division: 0..30 becomes 0..10, so 15, 16 and 17 all give 5.
            textureView_1.SetContrast(value / 3, iv_texture_1);
        } else if (current_video == 2) {
            werbleData.setContrast_video_2("" + value);
            textureView_2.SetContrast(value / 3, iv_texture_2);
        } else {
            werbleData.setContrast_video_3("" + value);
            textureView_3.SetContrast(value / 3, iv_texture_3);
        }
    }

    /**
     * The stored bar value (0..30).
     */
    public String GetContrast() {
        return current_video == 1 ? werbleData.getContrast_video_1()
                : current_video == 2 ? werbleData.getContrast_video_2() : werbleData.getContrast_video_3();
    }

    /**
     * value is the exposure bar's 0..10: each step from 5 scales the light by 2^(1/5).
     */
    public void adjustExposure(int value) {
        if (current_video == 1) {
            werbleData.setExposure_video_1("" + value);
        } else if (current_video == 2) {
            werbleData.setExposure_video_2("" + value);
        } else {
            werbleData.setExposure_video_3("" + value);
        }
        // Doubles the light per five steps: 10 gives 2^1 = 2, 0 gives 2^-1 = 0.5, 5 gives 1. Alpha
        // is left at 1.
        float scale = (float) Math.pow(2, (value - 5) / 5f);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(scale, scale, scale, 1);
        // Applied to the preview image only; setColorFilter replaces any filter that ImageView
        // held before.
        CurrentTexture().setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    /**
     * The stored bar value (0..10).
     */
    public String GetExposure() {
        return current_video == 1 ? werbleData.getExposure_video_1()
                : current_video == 2 ? werbleData.getExposure_video_2() : werbleData.getExposure_video_3();
    }

    /**
     * value is the gamma bar's 0..12; 10 leaves the clip as it is.
     */
    public void adjustSharpness(int value) {
        int color = Integer.parseInt(GetHue());
        int alpha = (int) GetBlendAmount();
        if (current_video == 1) {
            werbleData.setGamma_video_1("" + value);
            // Shifted to steps of ten around zero: 10 gives 0, 0 gives -100, 12 gives 20.
            textureView_1.AdjustSharpness(value * 10 - 100, color, alpha, iv_texture_1);
        } else if (current_video == 2) {
            werbleData.setGamma_video_2("" + value);
            textureView_2.AdjustSharpness(value * 10 - 100, color, alpha, iv_texture_2);
        } else {
            werbleData.setGamma_video_3("" + value);
            textureView_3.AdjustSharpness(value * 10 - 100, color, alpha, iv_texture_3);
        }
    }

    /**
     * The stored bar value (0..12).
     */
    public String GetGammaValue() {
        return current_video == 1 ? werbleData.getGamma_video_1()
                : current_video == 2 ? werbleData.getGamma_video_2() : werbleData.getGamma_video_3();
    }

    /**
     * direction 0 turns the slot 90 degrees clockwise, 1 counter-clockwise.
     */
    public void Rotate(int direction) {
        // Turns the container 90 degrees in the texture view; the angle recorded below is read
        // back from the container afterwards.
        if (current_video == 1) {
            textureView_1.Rotate(texture_container_1, direction);
        } else if (current_video == 2) {
            textureView_2.Rotate(texture_container_2, direction);
        } else {
            textureView_3.Rotate(texture_container_3, direction);
        }
        // Folds any rotation into 0..359: -90 gives -90 % 360 = -90, plus 360 is 270, % 360 stays
        // 270; 450 gives 90.
        String angle = "" + (((int) CurrentContainer().getRotation() % 360) + 360) % 360;
        if (current_video == 1) {
            werbleData.setRotation_angle_video_1(angle);
        } else if (current_video == 2) {
            werbleData.setRotation_angle_video_2(angle);
        } else {
            werbleData.setRotation_angle_video_3(angle);
        }
    }

    /**
     * type 1 turns the slot upside down (ffmpeg vflip), type 0 mirrors it (hflip); each call turns
     * it over, or back when its recorded flag says it is flipped (the tool's own toggle starts
     * afresh each time it opens).
     */
    @Override
    public void FlipView(int type, float start, float end) {
        // Type 0 reads the slot's vertical flag and any other type the horizontal one; flipped is
        // the opposite of what is recorded.
        boolean flipped = !(current_video == 1 ? (type == 0 ? werbleData.isIs_video_vertical_flipped_1() : werbleData.isIs_video_horizontal_flipped_1())
                : current_video == 2 ? (type == 0 ? werbleData.isIs_video_vertical_flipped_2() : werbleData.isIs_video_horizontal_flipped_2())
                : (type == 0 ? werbleData.isIs_video_vertical_flipped_3() : werbleData.isIs_video_horizontal_flipped_3()));
        // The start and end passed in are always replaced: turning over animates 0 to 180, turning
        // back 180 to 0.
        start = flipped ? 0f : 180f;
        // end is the mirror of start around 180, so both directions cover the same half turn.
        end = 180f - start;
        if (current_video == 1) {
            textureView_1.FlipView(start, end, type);
            if (type == 0) werbleData.setIs_video_vertical_flipped_1(flipped);
            else werbleData.setIs_video_horizontal_flipped_1(flipped);
        } else if (current_video == 2) {
            textureView_2.FlipView(start, end, type);
            if (type == 0) werbleData.setIs_video_vertical_flipped_2(flipped);
            else werbleData.setIs_video_horizontal_flipped_2(flipped);
        } else {
            textureView_3.FlipView(start, end, type);
            if (type == 0) werbleData.setIs_video_vertical_flipped_3(flipped);
            else werbleData.setIs_video_horizontal_flipped_3(flipped);
        }
    }

    /**
     * Makes the current slot fill the preview again.
     */
    public void FitToScreen() {
        // Resets size, scale and offset but not rotation, so a turned slot stays turned.
        ResizableView slot = CurrentContainer();
        ViewGroup.LayoutParams params = slot.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        slot.setLayoutParams(params);
        // Dropping the scale and translation removes any pinch or drag applied to the container.
        slot.setScaleX(1f);
        slot.setScaleY(1f);
        slot.setTranslationX(0f);
        slot.setTranslationY(0f);
    }

    /**
     * The speed drives playback; the position is kept so the speed tool can reselect its step.
     */
    public void UpdateSpeed(float speed, int position) {
        if (current_video == 1) {
            werbleData.setVideo_speed_1(speed);
            werbleData.setVideo_speed_position_1(position);
            textureView_1.UpdateSpeed(speed);
        } else if (current_video == 2) {
            werbleData.setVideo_speed_2(speed);
            werbleData.setVideo_speed_position_2(position);
            textureView_2.UpdateSpeed(speed);
        } else {
            werbleData.setVideo_speed_3(speed);
            werbleData.setVideo_speed_position_3(position);
            textureView_3.UpdateSpeed(speed);
        }
    }

    /**
     * Returns the recorded strip position, not the speed factor.
     */
    public int GetVideoSpeed() {
        return current_video == 1 ? werbleData.getVideo_speed_position_1()
                : current_video == 2 ? werbleData.getVideo_speed_position_2() : werbleData.getVideo_speed_position_3();
    }

    /**
     * Photo filter from the filters strip.
     */
    public void SetImageFilter(ColorFilter filter, int position) {
        // Kept so SetConfig and the render can apply the same filter later.
        photo_filter = filter;
        iv_preview.setColorFilter(filter);
        werbleData.setImage_filter_position("" + position);
    }

    /**
     * The strip position as a string, for reselecting the filter.
     */
    public String GetFilterPosition() {
        return werbleData.getImage_filter_position();
    }

    /**
     * Blurs the photo by the blur rule (see BlurFragment) and records the bar's position.
     */
    public void UpdateBlur(String rule, int value) {
        // Recorded before the null check, so the bar position is kept even without a photo.
        werbleData.setBlur_value_image("" + value);
        if (photo != null) {
            // Always filters the original photo, so moving the bar replaces the blur rather than
            // adding to it.
            edited_photo = CGENativeLibrary.filterImage_MultipleEffects(photo, rule, 1.0f);
            iv_preview.setImageBitmap(edited_photo);
        }
    }

    /**
     * parseInt throws if the recorded value is not a decimal integer.
     */
    public int GetBlurValue() {
        return Integer.parseInt(werbleData.getBlur_value_image());
    }

    /**
     * Shows the grain clip over the preview at intensity (0..255) and records it for the render.
     */
    public void UpdateGrains(int intensity) {
        // Recorded even at 0; WriteRenderInputs copies the grain clip to disk whatever the
        // intensity.
        werbleData.setGrains_intensity("" + intensity);
        // 0..255 maps to 0..1, so 128 gives about 0.5 opacity.
        texture_grains.setAlpha(intensity / 255f);
        // At 0 the view is hidden and no playback is started.
        texture_grains.setVisibility(intensity > 0 ? View.VISIBLE : View.INVISIBLE);
        if (intensity > 0) {
            // Every positive intensity calls PlayVideo again on the bundled grain clip.
            texture_grains.PlayVideo("android.resource://" + getPackageName() + "/" + R.raw.run_video);
        }
    }

    public int GetGrainsIntensity() {
        return Integer.parseInt(werbleData.getGrains_intensity());
    }

    /**
     * Starts editing a caption: 0 the top line, 1 the bottom one.
     */
    public void UpdateMeme(int id) {
        // Id 0 is the top caption; any other id is the bottom one.
        EditText editText = id == 0 ? et_meme_top : et_meme_bottom;
        editText.requestFocus();
        // Places the caret after the existing text before the keyboard is asked for.
        editText.setSelection(editText.length());
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Clearing fires MemeWatcher, so the record falls back to the caption's prompt.
     */
    public void ClearMeme(int id) {
        (id == 0 ? et_meme_top : et_meme_bottom).setText("");
    }

    /**
     * Returns the recorded caption, which is the prompt when the field is empty.
     */
    public String GetMemeTop() {
        return werbleData.getMeme_top_text();
    }

    public String GetMemeBottom() {
        return werbleData.getMeme_bottom_text();
    }

    /**
     * Records a caption as it is typed and shows it in the open meme tool; an empty caption is
     * recorded as its prompt.
     */
    class MemeWatcher implements TextWatcher {
        /**
         * 0 for the top caption, anything else for the bottom.
         */
        int id;

        MemeWatcher(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every change, including the setText("") from ClearMeme.
            String text = editable.toString();
            if (id == 0) {
                // An empty field stores its prompt text in place of an empty caption.
                werbleData.setMeme_top_text(text.length() == 0 ? "Enter top text" : text);
            } else {
                werbleData.setMeme_bottom_text(text.length() == 0 ? "Enter bottom text" : text);
            }
            // isAdded guards against a meme tool that has been replaced or detached; the fragment
            // gets the raw text, even when empty.
            if (current_fragment instanceof MemeFragment && current_fragment.isAdded()) {
                ((MemeFragment) current_fragment).UpdateViews(text, id);
            }
        }
    }

    /*
    ******************************************************************************************************
                            Watermark, save and share
    ******************************************************************************************************
     */

    private void UpdateWatermark() {
        // The watermark shows unless the watermark product is recorded as purchased.
        boolean removed = InappDataBase.GetInstance(this).Is__Purchased(Products.WATERMARK_ID);
        tv_watermark.setVisibility(removed ? View.GONE : View.VISIBLE);
        tv_tap_watermark.setVisibility(removed ? View.GONE : View.VISIBLE);
        // The flag decides in WriteRenderInputs whether the saved watermark text is passed to
        // ffmpeg.
        werbleData.setIs_watermark_added(!removed);
    }

    /**
     * Opens the purchase dialog for the watermark product; its result comes back through
     * onActivityResult or the purchase callbacks.
     */
    public void onclickwatermarkintromaker() {
        PurchaseDialog.getInstance().showPurchaseDialog(EditActivity.this, "Remove Watermark", Products.WATERMARK_ID);
    }

    /**
     * Greys the save icon at half opacity while disabled.
     */
    public void enableSaveButton(boolean enable) {
        iv_download.setEnabled(enable);
        iv_download.setAlpha(enable ? 1f : 0.5f);
    }

    /**
     * Writes the render's inputs, builds the ffmpeg command from the WerbleData and runs it; on
     * success the share dialog plays the result.
     */
    private void SaveVideo() {
        // Disabled first so a second tap cannot start another render; only the failure paths
        // enable it again.
        enableSaveButton(false);
        try {
            // Must finish before MakeCommand, because Cmd reads the file paths this step records.
            WriteRenderInputs();
        } catch (Exception e) {
            Log.e("save_exception", "" + e);
            enableSaveButton(true);
            ErrorDialogClass.getInstance().showErrorDialog(this, Message.errorTitle, Message.errormessage);
            return;
        }
        // The command string is cut at every single space into the argument array that execute
        // takes.
        String[] command = new Cmd().MakeCommand(werbleData).toString().split(" ");
        try {
            // execute runs asynchronously; the handler callbacks drive the progress dialog.
            FFmpeg.getInstance(this).execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onStart() {
                    CircularProgressDialogClass.getInstance().show(EditActivity.this, "Saving video");
                }

                @Override
                public void onSuccess(String message) {
                    // On success the save icon stays disabled and an ad is shown.
                    CircularProgressDialogClass.getInstance().dismiss();
                    WerbleAds.GetInstance().ShowAd();
                }

                @Override
                public void onFailure(String message) {
                    // Failure re-enables saving so the user can try again.
                    Log.e("ffmpeg_failure", message);
                    CircularProgressDialogClass.getInstance().dismiss();
                    enableSaveButton(true);
                    ErrorDialogClass.getInstance().showErrorDialog(EditActivity.this, Message.errorTitle, Message.errormessage);
                }
            });
        } catch (Exception e) {
            // Thrown when ffmpeg cannot start, for example if the binary failed to load; no dialog
            // was shown, so only the button is restored.
            Log.e("ffmpeg", "" + e);
            enableSaveButton(true);
        }
    }

    /**
     * Every one of Cmd's nine inputs is a real file: the photo as edited, each slot's tint, the
     * caption layer and the grain clip; a slot without a clip gets the grain clip, which Cmd skips.
     */
    private void WriteRenderInputs() throws IOException {
        // Slot files are numbered 0 for the photo, 1 to 3 for the tints and 4 for the captions.
        FileHandler fileHandler = FileHandler.GetFileHandler();
        // A fresh ARGB copy of the photo, the same size as the edited bitmap.
        Bitmap edited = Bitmap.createBitmap(edited_photo.getWidth(), edited_photo.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Drawing through a Paint with the photo filter bakes the preview's colour filter into the
        // saved pixels.
        paint.setColorFilter(photo_filter);
        new Canvas(edited).drawBitmap(edited_photo, 0, 0, paint);
        // Replaces the recorded input path with the baked copy, so the render uses the edited
        // photo.
        werbleData.setInput_image_path(SaveBitmap(edited, fileHandler.GetImageFile(this, 0)));

        // All three tints are written even for slots without a clip.
        werbleData.setOverlay_texture_path_1(SaveBitmap(TintTexture(werbleData.getHue_color_video_1()), fileHandler.GetImageFile(this, 1)));
        werbleData.setOverlay_texture_path_2(SaveBitmap(TintTexture(werbleData.getHue_color_video_2()), fileHandler.GetImageFile(this, 2)));
        werbleData.setOverlay_texture_path_3(SaveBitmap(TintTexture(werbleData.getHue_color_video_3()), fileHandler.GetImageFile(this, 3)));

        // Unfocused fields draw no cursor, which keeps it out of the captured caption layer.
        et_meme_top.clearFocus();
        et_meme_bottom.clearFocus();
        // createBitmap throws on a zero size, so a layout not yet measured is captured as 1x1.
        Bitmap text = Bitmap.createBitmap(Math.max(1, relativeTextLayout.getWidth()), Math.max(1, relativeTextLayout.getHeight()), Bitmap.Config.ARGB_8888);
        relativeTextLayout.draw(new Canvas(text));
        // Stretched to 500x500 whatever the layout's aspect ratio.
        werbleData.setRelative_text_path(SaveBitmap(Bitmap.createScaledBitmap(text, RENDER_SIZE, RENDER_SIZE, true), fileHandler.GetImageFile(this, 4)));

        // The bundled grain clip is copied to disk each save, whatever its intensity.
        String grains = fileHandler.GetVideoFilePath(this);
        Copy(getResources().openRawResource(R.raw.run_video), grains);
        werbleData.setGrains_video_path(grains);
        // A slot without a clip gets the grain clip's path, so each of the nine inputs names a
        // real file.
        if (!werbleData.isIs_video_1_added()) werbleData.setVideo_1_path(grains);
        if (!werbleData.isIs_video_2_added()) werbleData.setVideo_2_path(grains);
        if (!werbleData.isIs_video_3_added()) werbleData.setVideo_3_path(grains);

        // Copies the bundled bold font out of assets to a file for ffmpeg's text drawing.
        String font = fileHandler.GetFontConfigfile();
        Copy(getAssets().open("SFUIDisplay-Bold.otf"), font);
        werbleData.setInput_text_file_path(font);
        // An empty string stands for no watermark when it has been bought off.
        werbleData.setWaterMarkstring(werbleData.isIs_watermark_added() ? tv_saved_watermark.getText().toString() : "");
        // The output path is fixed before the command is built, and showSharedialog later reads it
        // back.
        werbleData.setOutputFilePath(fileHandler.GetOutputFileFromCache(this));
    }

    /**
     * A 500x500 texture in the slot's recorded tint (white when there is none).
     */
    private Bitmap TintTexture(String hue) {
        // Filled with one solid colour; ffmpeg uses it as the slot's colour layer.
        Bitmap bitmap = Bitmap.createBitmap(RENDER_SIZE, RENDER_SIZE, Bitmap.Config.ARGB_8888);
        int color = Integer.parseInt(hue);
        // 0 (transparent black, the value when no tint is set) becomes white; "-65536" parses to
        // Color.RED and fills red.
        bitmap.eraseColor(color == 0 ? Color.WHITE : color);
        return bitmap;
    }

    /**
     * Returns the path it wrote so callers can record it in one expression.
     */
    private String SaveBitmap(Bitmap bitmap, String path) throws IOException {
        OutputStream out = new FileOutputStream(path);
        try {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            // The stream closes even when compress throws.
            out.close();
        }
        return path;
    }

    /**
     * Copies in to the file at path and closes both streams.
     */
    private void Copy(InputStream in, String path) throws IOException {
        OutputStream out = new FileOutputStream(path);
        try {
            // 8 KB chunks; read returns -1 at the end, which ends the loop.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Closed in finally so an IOException while copying still releases the streams.
            out.close();
            in.close();
        }
    }

    /**
     * Hands the path recorded by WriteRenderInputs to the share dialog.
     */
    public void showSharedialog() {
        ShareVideoDialogWerble.getInstance().showShareDialog(EditActivity.this, werbleData.getOutputFilePath());
    }

    /**
     * Gallery copies the video into the app folder once; the apps and "others" get it through
     * the file provider.
     */
    public void successIfAppInstalled(String packageName, String file_path, String final_output_path) {
        // The gallery choice saves a copy instead of sending an Intent.
        if (Constants.Gallery_PACKAGE_NAME.equals(packageName)) {
            // A static flag: after one successful copy, every later gallery save is refused until
            // something else resets it.
            if (Constants.isFileSaved) {
                ErrorDialogClass.getInstance().showErrorDialog(this, Message.alertTitle, Message.alreadySaved);
                return;
            }
            if (final_output_path == null) {
                // FileHandler found no room on external storage when the dialog opened.
                ErrorDialogClass.getInstance().showErrorDialog(this, Message.errorTitle, Message.errormessage);
                return;
            }
            try {
                ShareVideoDialogWerble.getInstance().copy(new File(file_path), new File(final_output_path));
                // Set only after the copy succeeds, so a failed copy can be retried.
                Constants.isFileSaved = true;
                ErrorDialogClass.getInstance().showErrorDialog(this, Message.doneTitle, Message.saveSuccessfullyMeassage);
            } catch (IOException e) {
                ErrorDialogClass.getInstance().showErrorDialog(this, Message.errorTitle, Message.errormessage);
            }
            return;
        }
        // All other targets receive the file as a content Uri in ACTION_SEND.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/mp4");
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.werble.fileprovider", new File(file_path)));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // "Others" opens the system chooser; any other name sends straight to that package.
        if (Constants.OTHERS_PACKAGE_NAME.equals(packageName)) {
            startActivity(Intent.createChooser(share, "Share video"));
        } else {
            // setPackage limits the Intent to that single app.
            share.setPackage(packageName);
            startActivity(share);
        }
    }

    /*
    ******************************************************************************************************
                            Clicks, results and purchases
    ******************************************************************************************************
     */

    public void OnClick(View v) {
        // Routes taps by view id; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Returns from the clip list to the category list.
            case R.id.iv_back_below:
                SetupGallery(Constants.CATEGORY);
                break;
            case R.id.iv_settings:
                // Shows or hides the tool panel without changing the open fragment.
                container.setVisibility(container.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_change_image:
                // The picked image returns through onActivityResult with PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case R.id.iv_download:
                SaveVideo();
                break;
            case R.id.iv_delete:
                DeleteVideo();
                break;
            // Tapping slot 1's preview selects it, just as its icon does.
            case R.id.iv_video:
            case R.id.texture_container_1:
                SelectVideo(1);
                break;
            case R.id.iv_video_2:
                SelectVideo(2);
                break;
            case R.id.iv_video_3:
                SelectVideo(3);
                break;
            case R.id.iv_add:
                AddSlot();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing results are consumed here and never reach the code below.
        if (InAppController.GetInstance().GetBillingProcessor().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image replaces the photo; the recorded path is resolved from its Uri first.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            LoadPhoto(PathFromUri(data.getData()));
        } else if (requestCode == Constants.PURCHASE_REQUEST_CODE && resultCode == RESULT_OK) {
            // A missing product id defaults to 0, which OnPurchased ignores anyway.
            OnPurchased(data.getIntExtra("product_id", 0));
        }
    }

    /**
     * Turns a picked Uri into a file path for BitmapFactory.decodeFile.
     */
    private String PathFromUri(Uri uri) {
        // Only content Uris are queried for the DATA column; any other scheme falls back to the
        // Uri's path.
        Cursor cursor = "content".equals(uri.getScheme())
                ? getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null) : null;
        if (cursor == null) {
            return uri.getPath();
        }
        // An empty result also falls back to the Uri's path; the cursor is closed before
        // returning.
        String path = cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        cursor.close();
        return path;
    }

    @Override
    public void onBackPressed() {
        // All three slots are paused and the grain player released before the activity goes back.
        textureView_1.PauseVideo();
        textureView_2.PauseVideo();
        textureView_3.PauseVideo();
        texture_grains.ReleaseMediaPlayer();
        super.onBackPressed();
    }

    /**
     * The product id is not used; any purchase refreshes the watermark and redraws the clip list.
     */
    @Override
    public void OnPurchased(int product_id) {
        UpdateWatermark();
        // The clip list may never have been built, so its adapter is checked for null first.
        if (recycler_sub_category.getAdapter() != null) {
            recycler_sub_category.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void OnPuchaseRestored(boolean status) {
        // Handled as a purchase whatever status is passed in.
        OnPurchased(0);
    }

    @Override
    public void OnPurchaseError() {
    }
}
