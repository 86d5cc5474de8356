/*
 * Each test opens a tool by its position in the strip, acts on it through real touches, and reads
 * the editor's private werbleData by reflection to check what was recorded. View's private
 * mLayerPaint is read the same way to see the filter, alpha and blend mode set on the video slot.
 * Opening another tool and then reopening the first checks that its controls are restored from the
 * recorded values.
 */
package com.valteza.werble.Adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlendMode;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.CustomViews.CustomTextureView;
import com.valteza.werble.Filters.ColorFilters;
import com.valteza.werble.Fragments.ColorFragment;
import com.valteza.werble.Fragments.LightningFragment;
import com.valteza.werble.Model.WerbleData;
import com.valteza.werble.Pallete.ColorPallete;
import com.valteza.werble.Phone;
import com.valteza.werble.R;
import com.valteza.werble.Util.CustomRangeBar.RangeBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.wysaid.nativePort.CGENativeLibrary;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor's tools strip: each tool opened from its icon, moved as a user moves it, changes the
 * preview, records its value in the editor's WerbleData and shows it when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAdapterTest {

    EditActivity edit;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        // Each test works on a fresh editor from Phone.editor, created after Phone.setUp.
        edit = Phone.editor();
    }

    /** Taps the tool's icon in the strip, scrolled to it as a user would. */
    ViewGroup open(int tool) {
        RecyclerView strip = edit.findViewById(R.id.rv_settings);
        // The strip is scrolled first because findViewHolderForAdapterPosition returns null for a
        // position with no bound holder. The tool container is returned so callers can find the
        // opened tool's views.
        strip.scrollToPosition(tool);
        Phone.idle();
        strip.findViewHolderForAdapterPosition(tool).itemView.findViewById(R.id.iv_settings_icon).performClick();
        Phone.idle();
        return edit.findViewById(R.id.container);
    }

    WerbleData data() throws Exception {
        // werbleData is private in EditActivity, so it is read by reflection. The returned object
        // is the live one, so values read after an action reflect that action.
        Field field = EditActivity.class.getDeclaredField("werbleData");
        field.setAccessible(true);
        return (WerbleData) field.get(edit);
    }

    <T extends View> T view(int id) {
        return edit.findViewById(id);
    }

    static void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // Down and up are sent at the same time and height midpoint, so the view sees a tap at x,
        // not a drag along the bar.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
        Phone.idle();
    }

    /** Drags a laid-out seek bar to progress and lets go. */
    static void drag(SeekBar bar, int progress) {
        // The touch lands at left padding + track * progress / max. For example, width 600 with 20
        // px padding each side gives track 560; at max 100, progress 30 lands at 20 + 168 = 188.
        int track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        touch(bar, bar.getPaddingLeft() + track * progress / (float) bar.getMax());
    }

    /** Taps a range bar's tick. */
    static void tick(View bar, int index, int ticks) {
        // Ticks are spread evenly between a 10 dp margin at each end. For example, at width 640,
        // density 1 and 7 ticks, the spacing is 620 / 6 ≈ 103.3, so index 4 lands at about 423.3.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        touch(bar, radius + index * (bar.getWidth() - 2 * radius) / (ticks - 1));
    }

    static Paint layerPaint(View view) throws Exception {
        // mLayerPaint is the paint given through setLayerPaint or setLayerType; the tests read its
        // colour filter, alpha and blend mode.
        Field field = View.class.getDeclaredField("mLayerPaint");
        field.setAccessible(true);
        return (Paint) field.get(view);
    }

    static void wait(int millis) {
        // Advances the main looper so delayed work, such as selection and flip animations,
        // completes before assertions.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void stripOpensOneToolAtATimeAndHighlightsIt() {
        // Opening tool 2 after tool 1 must leave exactly one child in the container, a
        // LightningFragment. Only the open tool's icon uses its highlighted drawable (light_c),
        // while tool 1 is back to the plain blend icon.
        open(1);
        ViewGroup container = open(2);
        assertEquals(1, container.getChildCount());
        assertTrue(edit.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LightningFragment);
        RecyclerView strip = view(R.id.rv_settings);
        ImageView light = strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_settings_icon);
        ImageView blend = strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_settings_icon);
        assertEquals(R.mipmap.light_c, shadowOf(light.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.blend, shadowOf(blend.getDrawable()).getCreatedFromResId());
        assertEquals("Slot 1", ((TextView) view(R.id.tv_settings_name)).getText().toString());
    }

    @Test
    public void colourSetsTheSlotsSaturationAndTint() throws Exception {
        open(0).findViewById(R.id.tv_saturation).performClick();
        Phone.idle();
        // Dragging saturation to 30 records "30" and puts a ColorMatrixColorFilter on the video
        // slot's layer paint.
        drag(view(R.id.seekbarsat), 30);
        assertEquals("30", data().getSaturation_video_1());
        assertTrue(layerPaint(view(R.id.texture_view_1)).getColorFilter() instanceof ColorMatrixColorFilter);

        view(R.id.tv_hue).performClick();
        Phone.idle();
        ViewGroup palette = (ViewGroup) ((ViewGroup) view(R.id.color_scrollView_tab1)).getChildAt(0);
        // Circle 5 records both its colour and its position 5, and tints iv_texture_1 with that
        // colour; the 200 ms wait lets the selection's timed work finish.
        palette.getChildAt(5).performClick();
        wait(200);
        int colour = ColorPallete.GetInstance().GetColorList().get(5);
        assertEquals("" + colour, data().getHue_color_video_1());
        assertEquals("5", data().getVideo_color_position_1());
        assertEquals(colour, ((PorterDuffColorFilter) ((ImageView) view(R.id.iv_texture_1)).getColorFilter()).getColor());

        // Tool 0 is reopened after tool 1; its saturation bar is restored to 30 and the chosen
        // circle is marked by a 1.2 scale.
        open(1);
        palette = (ViewGroup) ((ViewGroup) open(0).findViewById(R.id.color_scrollView_tab1)).getChildAt(0);
        assertEquals(30, ((SeekBar) view(R.id.seekbarsat)).getProgress());
        assertEquals(1.2f, palette.getChildAt(5).getScaleX(), 0);
    }

    /** Each palette circle is drawn in its own colour, not in the last one set. */
    @Test
    public void paletteCirclesShowTheirOwnColours() {
        ViewGroup palette = (ViewGroup) ((ViewGroup) open(0).findViewById(R.id.color_scrollView_tab1)).getChildAt(0);
        // Circles 1 and 2 are each compared with their own palette entry, so a shared drawable
        // tinted with a single colour would fail.
        for (int i = 1; i < 3; i++) {
            GradientDrawable circle = (GradientDrawable) palette.getChildAt(i).findViewById(R.id.color_view).getBackground();
            assertEquals((int) ColorPallete.GetInstance().GetColorList().get(i), circle.getColor().getDefaultColor());
        }
    }

    /**
     * The hue and saturation bars, which no strip icon opens, put in the tool container as the strip
     * puts the others: saturation is recorded on the 0 to 100 scale, in tens.
     */
    @Test
    public void colourBarsRecordSaturationInTens() throws Exception {
        edit.AddFragment(new ColorFragment());
        Phone.idle();
        view(R.id.tv_saturation).performClick();
        Phone.idle();
        // In this fragment the bar works in tens: progress 3 is recorded as "30", and reopening
        // restores progress 3 from it.
        drag(view(R.id.seekbarsat), 3);
        assertEquals("30", data().getSaturation_video_1());
        edit.AddFragment(new ColorFragment());
        Phone.idle();
        assertEquals(3, ((SeekBar) view(R.id.seekbarsat)).getProgress());
    }

    @Test
    public void blendPicksAStyleAndAnAmount() throws Exception {
        // Tick 4 of 7 is Multiply: it toasts "Multiply", records "multiply" and position 4, and
        // sets the slot's layer blend mode.
        tick(open(1).findViewById(R.id.rangeseekbar), 4, 7);
        assertEquals("Multiply", ShadowToast.getTextOfLatestToast());
        assertEquals("multiply", data().getBlend_style_video_1());
        assertEquals(4, data().getBlend_position_video_1());
        // PorterDuff's MULTIPLY is the paint's MODULATE.
        assertEquals(BlendMode.MODULATE, layerPaint(view(R.id.texture_view_1)).getBlendMode());

        view(R.id.tv_blend_amount).performClick();
        Phone.idle();
        // Progress 51 becomes layer alpha 51, and the recorded amount is 51 / 255 = 0.2.
        drag(view(R.id.seekblendamount), 51);
        assertEquals(51, layerPaint(view(R.id.texture_view_1)).getAlpha());
        assertEquals(0.2f, Float.parseFloat(data().getBlending_amount_video_1()), 1e-6);

        // After reopening, the style bar and amount bar show the recorded values. Picking tick 6
        // ("addition") then leaves the amount at 0.2.
        open(0);
        RangeBar styles = open(1).findViewById(R.id.rangeseekbar);
        assertEquals(4, styles.getLeftIndex());
        assertEquals(51, ((SeekBar) view(R.id.seekblendamount)).getProgress());
        tick(styles, 6, 7);
        assertEquals("addition", data().getBlend_style_video_1());
        assertEquals(0.2f, Float.parseFloat(data().getBlending_amount_video_1()), 1e-6);
    }

    @Test
    public void blendStyleIsTheSlotsOwn() throws Exception {
        RangeBar styles = open(1).findViewById(R.id.rangeseekbar);
        // Going from tick 4 to tick 0 toasts "Normal" and records "normal"; tick 4 then sets slot
        // 1 back to multiply.
        tick(styles, 4, 7);
        tick(styles, 0, 7);
        assertEquals("Normal", ShadowToast.getTextOfLatestToast());
        assertEquals("normal", data().getBlend_style_video_1());
        tick(styles, 4, 7);

        // A second slot is added and its blend amount changed. Slot 2 records "normal" while slot
        // 1 keeps "multiply", so a style chosen on one slot does not carry over to another.
        view(R.id.iv_add).performClick();
        Phone.idle();
        open(1);
        view(R.id.tv_blend_amount).performClick();
        Phone.idle();
        drag(view(R.id.seekblendamount), 51);
        assertEquals("normal", data().getBlend_style_video_2());
        assertEquals("multiply", data().getBlend_style_video_1());
    }

    @Test
    public void lightBarsChangeTheSlotOnRelease() throws Exception {
        open(2);
        ImageView texture = view(R.id.iv_texture_1);
        Object before = texture.getColorFilter();
        drag(view(R.id.seekbrightness), 8);
        assertEquals("8", data().getBrightness_video_1());
        // In assertNotSame(before, before = ...), the first argument holds the old filter and the
        // second reads the new one and stores it, so each release must install a new filter
        // object.
        assertNotSame(before, before = texture.getColorFilter());
        view(R.id.tv_contrast).performClick();
        Phone.idle();
        drag(view(R.id.seekcontrast), 24);
        assertEquals("24", data().getContrast_video_1());
        assertNotSame(before, before = texture.getColorFilter());
        view(R.id.tv_exposure).performClick();
        Phone.idle();
        drag(view(R.id.seekexposure), 7);
        assertEquals("7", data().getExposure_video_1());
        assertNotSame(before, texture.getColorFilter());
        view(R.id.tv_gamma).performClick();
        Phone.idle();
        // Gamma is checked on the slot's layer paint rather than on iv_texture_1, unlike the other
        // three light bars.
        Object layer = layerPaint(view(R.id.texture_view_1)).getColorFilter();
        drag(view(R.id.seekgamma), 4);
        assertEquals("4", data().getGamma_video_1());
        assertNotSame(layer, layerPaint(view(R.id.texture_view_1)).getColorFilter());

        // Switching to tool 0 and back restores all four light bars from the recorded values.
        open(0);
        open(2);
        assertEquals(8, ((SeekBar) view(R.id.seekbrightness)).getProgress());
        assertEquals(24, ((SeekBar) view(R.id.seekcontrast)).getProgress());
        assertEquals(7, ((SeekBar) view(R.id.seekexposure)).getProgress());
        assertEquals(4, ((SeekBar) view(R.id.seekgamma)).getProgress());
    }

    @Test
    public void transformTurnsFlipsAndStretchesTheSlot() throws Exception {
        open(3);
        View slot = view(R.id.texture_container_1);
        View video = view(R.id.texture_view_1);
        // Rotate right gives 90; two turns left give 90 → 0 → 270, so the angle wraps into 0 to
        // 359 rather than going negative.
        view(R.id.iv_rotate_right).performClick();
        Phone.idle();
        assertEquals(90f, slot.getRotation(), 0);
        assertEquals("90", data().getRotation_angle_video_1());
        view(R.id.iv_rotate_left).performClick();
        Phone.idle();
        view(R.id.iv_rotate_left).performClick();
        Phone.idle();
        assertEquals("270", data().getRotation_angle_video_1());

        // Flips are timed, hence the 400 ms waits. A horizontal flip turns the video's rotationX
        // to 180, and a second horizontal flip after reopening tool 3 returns it to 0, so
        // reopening keeps the flip state.
        view(R.id.iv_flip_horizontal).performClick();
        wait(400);
        assertEquals(180f, video.getRotationX(), 0);
        assertTrue(data().isIs_video_horizontal_flipped_1());
        open(4);
        open(3).findViewById(R.id.iv_flip_horizontal).performClick();
        wait(400);
        assertEquals(0f, video.getRotationX(), 0);
        assertFalse(data().isIs_video_horizontal_flipped_1());
        view(R.id.iv_flip_vertical).performClick();
        wait(400);
        assertEquals(180f, video.getRotationY(), 0);
        assertTrue(data().isIs_video_vertical_flipped_1());

        // The slot is first shrunk by both scale and width, so stretch-full must undo both: scale
        // 1 and the parent's full width.
        slot.setScaleX(0.5f);
        slot.getLayoutParams().width = 100;
        view(R.id.iv_stretch_full).performClick();
        Phone.idle();
        assertEquals(1f, slot.getScaleX(), 0);
        assertEquals(((View) slot.getParent()).getWidth(), slot.getWidth());
    }

    @Test
    public void filtersDrawThePhotoAndApplyTheTappedOne() throws Exception {
        ViewGroup strip = (ViewGroup) ((ViewGroup) open(4).findViewById(R.id.color_scrollView_tab1)).getChildAt(0);
        // The strip has one thumbnail per filter in ColorFilters, each drawn from the photo at 200
        // px wide.
        assertEquals(ColorFilters.GetInstance().GetColorFilterList().size(), strip.getChildCount());
        ImageView thumb = strip.getChildAt(2).findViewById(R.id.iv_settings_icon);
        assertEquals(200, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
        // Tapping filter 2 puts the same ColorFilter object as its thumbnail on iv_preview and
        // records position "2".
        strip.getChildAt(2).performClick();
        wait(200);
        assertSame(thumb.getColorFilter(), ((ImageView) view(R.id.iv_preview)).getColorFilter());
        assertEquals("2", data().getImage_filter_position());

        // After reopening the filters, the chosen thumbnail is marked by a 1.2 scale.
        open(5);
        strip = (ViewGroup) ((ViewGroup) open(4).findViewById(R.id.color_scrollView_tab1)).getChildAt(0);
        assertEquals(1.2f, strip.getChildAt(2).getScaleX(), 0);
    }

    @Test
    public void blurBlursThePhotoByItsRule() throws Exception {
        // Blur 6 is recorded as "6", and the preview must equal the photo run through the same
        // native effect with lerp 0.6, i.e. 6 / 10.
        drag(open(5).findViewById(R.id.seekblur), 6);
        assertEquals("6", data().getBlur_value_image());
        Bitmap shown = ((BitmapDrawable) ((ImageView) view(R.id.iv_preview)).getDrawable()).getBitmap();
        Bitmap photo = BitmapFactory.decodeFile(Phone.mediaStore.get(0).getPath());
        assertTrue(shown.sameAs(CGENativeLibrary.filterImage_MultipleEffects(photo, "#unpack @blur lerp 0.6", 1f)));

        open(4);
        assertEquals(6, ((SeekBar) open(5).findViewById(R.id.seekblur)).getProgress());
    }

    @Test
    public void timeSetsTheSlotsSpeed() throws Exception {
        // Tick 0 of 5 sets the slot speed to 0.25 and records position 0, which is restored on
        // reopening.
        tick(open(6).findViewById(R.id.rangeseekbar), 0, 5);
        assertEquals(0.25f, data().getVideo_speed_1(), 0);
        assertEquals(0, data().getVideo_speed_position_1());

        open(5);
        assertEquals(0, ((RangeBar) open(6).findViewById(R.id.rangeseekbar)).getLeftIndex());
    }

    @Test
    public void grainShowsTheGrainClipAtItsStrength() throws Exception {
        // Grain strength 51 gives the grain clip alpha 51 / 255 = 0.2; the clip must also be
        // visible and playing.
        drag(open(7).findViewById(R.id.seekblur), 51);
        assertEquals("51", data().getGrains_intensity());
        CustomTextureView grains = view(R.id.texture_grains);
        assertEquals(0.2f, grains.getAlpha(), 1e-6);
        assertEquals(View.VISIBLE, grains.getVisibility());
        assertTrue(grains.IsPlaying());

        open(6);
        assertEquals(51, ((SeekBar) open(7).findViewById(R.id.seekblur)).getProgress());
    }

    @Test
    public void memeEditsAndClearsTheCaptions() throws Exception {
        View tool = open(8);
        // Tapping the top caption focuses its edit box, and typing updates both the recorded text
        // and the caption shown in the tool.
        tool.findViewById(R.id.meme_text_one).performClick();
        Phone.idle();
        EditText top = view(R.id.et_meme_top);
        assertTrue(top.hasFocus());
        top.setText("HELLO");
        assertEquals("HELLO", data().getMeme_top_text());
        assertEquals("HELLO", ((TextView) tool.findViewById(R.id.meme_text_one)).getText().toString());
        tool.findViewById(R.id.meme_text_two).performClick();
        Phone.idle();
        ((EditText) view(R.id.et_meme_bottom)).setText("WORLD");
        // Clearing the top caption empties the edit box, and the record and the caption fall back
        // to the "Enter top text" hint.
        tool.findViewById(R.id.iv_cross_top).performClick();
        Phone.idle();
        assertEquals("", top.getText().toString());
        assertEquals("Enter top text", data().getMeme_top_text());
        assertEquals("Enter top text", ((TextView) tool.findViewById(R.id.meme_text_one)).getText().toString());

        // After reopening, the bottom caption still shows "WORLD", set before the top one was
        // cleared.
        open(7);
        tool = open(8);
        assertEquals("WORLD", ((TextView) tool.findViewById(R.id.meme_text_two)).getText().toString());
    }
}
