/*
 * Holds one editing session's settings as mutable fields: source and output paths, three video
 * slots with their added flags, per-slot adjustments such as saturation, blend, speed, rotation
 * and flips, image adjustments, meme texts, watermark and grain values, and a text offset. Most
 * numeric settings are kept as strings such as "50" or "1.0", so callers parse them and write them
 * back as text, while blend positions, speed positions and the text offset are ints and speeds are
 * floats. Every setter stores its argument as given, with no range or null check. No setter
 * touches any field but its own, so related values stay in step only if callers set each one.
 */
package com.valteza.werble.Model;

/**
 * Has only the default constructor, so a new instance already carries every default shown in the
 * initializers below without any setup call.
 */
public class WerbleData{
    /**
     * The three added flags have no initializer and start false; they are public and also have
     * accessors near the end, so a direct field write and setIs_video_N_added change the same
     * value.
     */
    public boolean is_video_1_added;
    public boolean is_video_2_added;
    public boolean is_video_3_added;
    /**
     * Paths start as an empty string rather than null, so a fresh instance can be tested with
     * isEmpty() without a null check; a setter can still store null, after which such a call
     * throws NullPointerException.
     */
    public String video_1_path = "";
    public String video_2_path = "";
    public String video_3_path = "";
    public String input_image_path = "";
    public String overlay_texture_path_1 = "";
    public String overlay_texture_path_2 = "";
    public String overlay_texture_path_3 = "";
    public String relative_text_path = "";
    public String grains_video_path = "";
    /**
     * The watermark text and is_watermark_added are separate fields; setting the text does not
     * change the flag, nor the reverse.
     */
    public String waterMarkstring = "";
    public String input_text_file_path = "";
    /**
     * From here on the fields are package-private. Code outside com.valteza.werble.Model must use the
     * accessors, while code inside the package can change these fields directly.
     */
    String saturation_image = "50";
    /**
     * Image adjustments are stored as text, so a reader must parse them:
     * Integer.parseInt(getBrightness_image()) gives 5 on a new instance, and a non-numeric value
     * stored earlier makes that parse throw NumberFormatException.
     */
    String brightness_image = "5";
    String contrast_image = "15";
    String Exposure_image = "5";
    String Meme_top_text = "Enter top text";
    String Meme_bottom_text = "Enter bottom text";
    String current_mode = "screen"; // this is mode
    /**
     * The only boolean here that starts true, so a new instance reports a watermark as added until
     * setIs_watermark_added(false) is called.
     */
    boolean is_watermark_added = true;
    int current_position = 2;
    String grains_intensity = "0";
    /**
     * These two positions are strings, while the blend and speed positions are ints, so each kind
     * needs its own conversion at the call site.
     */
    String image_color_position = "0";
    String image_filter_position = "0";
    String blur_value_image = "0";
    String hue_color_image = "0";
    String sharpness = "6";

    /**
     * Settings for video slot 1; slots 2 and 3 repeat the same fields with the same defaults, only
     * listed in a different order, and each slot has its own accessors, so writing one slot's
     * value never changes another slot's.
     */
    String video_color_position_1 = "0";
    String saturation_video_1 = "50";
    /**
     * A decimal kept as text, "1.0" by default, so Float.parseFloat is needed to use it as a
     * number.
     */
    String blending_amount_video_1 = "1.0";
    /**
     * The blend style is kept as text next to the int blend_position_video_1; the class does not
     * derive one from the other, so setBlend_style_video_1 leaves the position at its old value.
     */
    String blend_style_video_1 = "screen"; // this is mode
    int blend_position_video_1 = 0;
    String brightness_video_1 = "5";
    String contrast_video_1 = "15";
    String Gamma_video_1 = "10";
    String Exposure_video_1 = "5";
    /**
     * Horizontal and vertical flips are independent flags, so both can be true at once.
     */
    boolean is_video_horizontal_flipped_1 = false;
    boolean is_video_vertical_flipped_1 = false;
    /**
     * The speed is kept twice, as an int position (default 2) and as a float factor (default
     * 1.0f); no setter converts between them, so code that changes one must set the other itself
     * to keep them matching.
     */
    int video_speed_position_1 = 2;
    float video_speed_1 = 1.0f;
    String hue_color_video_1 = "0";
    String sharpness_video_1 = "6";
    /**
     * Rotation is stored as text, "0" by default; nothing here limits it to a set of angles.
     */
    String rotation_angle_video_1 = "0";



    String video_color_position_2 = "0";
    String saturation_video_2 = "50";
    String blending_amount_video_2 = "1.0";
    String blend_style_video_2 = "screen"; // this is mode
    int blend_position_video_2 = 0;
    String brightness_video_2 = "5";
    String contrast_video_2 = "15";
    String Gamma_video_2 = "10";
    String Exposure_video_2 = "5";
    int video_speed_position_2 = 2;
    float video_speed_2 = 1.0f;
    /**
     * Slot 2 lists its flip flags after the speed fields while slot 1 lists them before; the order
     * has no effect because every field is reached by name.
     */
    boolean is_video_horizontal_flipped_2 = false;
    boolean is_video_vertical_flipped_2 = false;
    String hue_color_video_2 = "0";
    String sharpness_video_2 = "6";
    String rotation_angle_video_2 = "0";

    String video_color_position_3 = "0";
    String saturation_video_3 = "50";
    String blending_amount_video_3 = "1.0";
    String blend_style_video_3 = "screen"; // this is mode
    int blend_position_video_3 = 0;
    String brightness_video_3 = "5";
    String contrast_video_3 = "15";
    String Gamma_video_3 = "10";
    String Exposure_video_3 = "5";
    int video_speed_position_3 = 2;
    float video_speed_3 = 1.0f;
    String hue_color_video_3 = "0";
    String rotation_angle_video_3 = "0";
    String sharpness_video_3 = "6";
    boolean is_video_horizontal_flipped_3 = false;
    boolean is_video_vertical_flipped_3 = false;
    /**
     * The text offset is stored as ints starting at 0, though its getters return float.
     */
    int relativeLeftx = 0;
    int relativeTopY = 0;
    /**
     * Unlike the paths at the top, this one is package-private, so code outside the package
     * reaches it only through getOutputFilePath and setOutputFilePath.
     */
    String outputFilePath = "";

    /**
     * Blend positions are plain ints with no bounds check; a negative or out-of-range value is
     * stored as given and is left to the reader to handle.
     */
    public int getBlend_position_video_1() {
        return blend_position_video_1;
    }

    public void setBlend_position_video_1(int blend_position_video_1) {
        this.blend_position_video_1 = blend_position_video_1;
    }

    public int getBlend_position_video_2() {
        return blend_position_video_2;
    }

    public void setBlend_position_video_2(int blend_position_video_2) {
        this.blend_position_video_2 = blend_position_video_2;
    }

    public int getBlend_position_video_3() {
        return blend_position_video_3;
    }

    public void setBlend_position_video_3(int blend_position_video_3) {
        this.blend_position_video_3 = blend_position_video_3;
    }

    public String getOutputFilePath() {
        return outputFilePath;
    }

    public void setOutputFilePath(String outputFilePath) {
        this.outputFilePath = outputFilePath;
    }

    /**
     * Returns the int field widened to float, so a stored 12 comes back as 12.0f; the setter takes
     * an int, so a caller holding a float offset must cast it first, which drops the fraction
     * (12.7f becomes 12).
     */
    public float getRelativeLeftx() {
        return relativeLeftx;
    }

    public void setRelativeLeftx(int relativeLeftx) {
        this.relativeLeftx = relativeLeftx;
    }

    /**
     * Same int-to-float widening as getRelativeLeftx: a stored -3 returns -3.0f.
     */
    public float getRelativeTopY() {
        return relativeTopY;
    }

    public void setRelativeTopY(int relativeTopY) {
        this.relativeTopY = relativeTopY;
    }

    /**
     * The field is public as well, so this getter and a direct field read see the same value.
     */
    public String getInput_text_file_path() {
        return input_text_file_path;
    }

    public void setInput_text_file_path(String input_text_file_path) {
        this.input_text_file_path = input_text_file_path;
    }

    /**
     * Slot 1 accessors start here; like the field, the color position is a string, "0" by default.
     */
    public String getVideo_color_position_1() {
        return video_color_position_1;
    }

    public void setVideo_color_position_1(String video_color_position_1) {
        this.video_color_position_1 = video_color_position_1;
    }

    public String getSaturation_video_1() {
        return saturation_video_1;
    }

    public void setSaturation_video_1(String saturation_video_1) {
        this.saturation_video_1 = saturation_video_1;
    }

    public String getBlending_amount_video_1() {
        return blending_amount_video_1;
    }

    public void setBlending_amount_video_1(String blending_amount_video_1) {
        this.blending_amount_video_1 = blending_amount_video_1;
    }

    public String getBlend_style_video_1() {
        return blend_style_video_1;
    }

    public void setBlend_style_video_1(String blend_style_video_1) {
        this.blend_style_video_1 = blend_style_video_1;
    }

    public String getBrightness_video_1() {
        return brightness_video_1;
    }

    public void setBrightness_video_1(String brightness_video_1) {
        this.brightness_video_1 = brightness_video_1;
    }

    public String getContrast_video_1() {
        return contrast_video_1;
    }

    public void setContrast_video_1(String contrast_video_1) {
        this.contrast_video_1 = contrast_video_1;
    }

    public String getGamma_video_1() {
        return Gamma_video_1;
    }

    /**
     * The parameter differs from the field only in letter case; Java names are case-sensitive, so
     * the bare assignment writes the field Gamma_video_1 without needing this.
     */
    public void setGamma_video_1(String gamma_video_1) {
        Gamma_video_1 = gamma_video_1;
    }

    public String getExposure_video_1() {
        return Exposure_video_1;
    }

    /**
     * Same case-only parameter name as setGamma_video_1, so the assignment still targets
     * Exposure_video_1.
     */
    public void setExposure_video_1(String exposure_video_1) {
        Exposure_video_1 = exposure_video_1;
    }

    public boolean isIs_video_horizontal_flipped_1() {
        return is_video_horizontal_flipped_1;
    }

    public void setIs_video_horizontal_flipped_1(boolean is_video_horizontal_flipped_1) {
        this.is_video_horizontal_flipped_1 = is_video_horizontal_flipped_1;
    }

    public boolean isIs_video_vertical_flipped_1() {
        return is_video_vertical_flipped_1;
    }

    public void setIs_video_vertical_flipped_1(boolean is_video_vertical_flipped_1) {
        this.is_video_vertical_flipped_1 = is_video_vertical_flipped_1;
    }

    /**
     * The matching setter, setVideo_speed_position_1, sits further down beside setVideo_speed_1;
     * the slot 2 and slot 3 speed positions are split the same way.
     */
    public int getVideo_speed_position_1() {
        return video_speed_position_1;
    }

    public String getHue_color_video_1() {
        return hue_color_video_1;
    }

    public void setHue_color_video_1(String hue_color_video_1) {
        this.hue_color_video_1 = hue_color_video_1;
    }

    /**
     * Slot 2 accessors mirror slot 1's and read or write only the _2 fields.
     */
    public String getVideo_color_position_2() {
        return video_color_position_2;
    }

    public void setVideo_color_position_2(String video_color_position_2) {
        this.video_color_position_2 = video_color_position_2;
    }

    public String getSaturation_video_2() {
        return saturation_video_2;
    }

    public void setSaturation_video_2(String saturation_video_2) {
        this.saturation_video_2 = saturation_video_2;
    }

    public String getBlending_amount_video_2() {
        return blending_amount_video_2;
    }

    public void setBlending_amount_video_2(String blending_amount_video_2) {
        this.blending_amount_video_2 = blending_amount_video_2;
    }

    public String getBlend_style_video_2() {
        return blend_style_video_2;
    }

    public void setBlend_style_video_2(String blend_style_video_2) {
        this.blend_style_video_2 = blend_style_video_2;
    }

    public String getBrightness_video_2() {
        return brightness_video_2;
    }

    public void setBrightness_video_2(String brightness_video_2) {
        this.brightness_video_2 = brightness_video_2;
    }

    public String getContrast_video_2() {
        return contrast_video_2;
    }

    public void setContrast_video_2(String contrast_video_2) {
        this.contrast_video_2 = contrast_video_2;
    }

    public String getGamma_video_2() {
        return Gamma_video_2;
    }

    public void setGamma_video_2(String gamma_video_2) {
        Gamma_video_2 = gamma_video_2;
    }

    public String getExposure_video_2() {
        return Exposure_video_2;
    }

    public void setExposure_video_2(String exposure_video_2) {
        Exposure_video_2 = exposure_video_2;
    }

    public int getVideo_speed_position_2() {
        return video_speed_position_2;
    }

    public boolean isIs_video_horizontal_flipped_2() {
        return is_video_horizontal_flipped_2;
    }

    public void setIs_video_horizontal_flipped_2(boolean is_video_horizontal_flipped_2) {
        this.is_video_horizontal_flipped_2 = is_video_horizontal_flipped_2;
    }

    public boolean isIs_video_vertical_flipped_2() {
        return is_video_vertical_flipped_2;
    }

    public void setIs_video_vertical_flipped_2(boolean is_video_vertical_flipped_2) {
        this.is_video_vertical_flipped_2 = is_video_vertical_flipped_2;
    }

    public String getHue_color_video_2() {
        return hue_color_video_2;
    }

    public void setHue_color_video_2(String hue_color_video_2) {
        this.hue_color_video_2 = hue_color_video_2;
    }

    /**
     * Slot 3 accessors mirror slot 1's and read or write only the _3 fields.
     */
    public String getVideo_color_position_3() {
        return video_color_position_3;
    }

    public void setVideo_color_position_3(String video_color_position_3) {
        this.video_color_position_3 = video_color_position_3;
    }

    public String getSaturation_video_3() {
        return saturation_video_3;
    }

    public void setSaturation_video_3(String saturation_video_3) {
        this.saturation_video_3 = saturation_video_3;
    }

    public String getBlending_amount_video_3() {
        return blending_amount_video_3;
    }

    public void setBlending_amount_video_3(String blending_amount_video_3) {
        this.blending_amount_video_3 = blending_amount_video_3;
    }

    public String getBlend_style_video_3() {
        return blend_style_video_3;
    }

    public void setBlend_style_video_3(String blend_style_video_3) {
        this.blend_style_video_3 = blend_style_video_3;
    }

    public String getBrightness_video_3() {
        return brightness_video_3;
    }

    public void setBrightness_video_3(String brightness_video_3) {
        this.brightness_video_3 = brightness_video_3;
    }

    public String getContrast_video_3() {
        return contrast_video_3;
    }

    public void setContrast_video_3(String contrast_video_3) {
        this.contrast_video_3 = contrast_video_3;
    }

    public String getGamma_video_3() {
        return Gamma_video_3;
    }

    public void setGamma_video_3(String gamma_video_3) {
        Gamma_video_3 = gamma_video_3;
    }

    public String getExposure_video_3() {
        return Exposure_video_3;
    }

    public void setExposure_video_3(String exposure_video_3) {
        Exposure_video_3 = exposure_video_3;
    }

    public int getVideo_speed_position_3() {
        return video_speed_position_3;
    }

    public String getHue_color_video_3() {
        return hue_color_video_3;
    }

    public void setHue_color_video_3(String hue_color_video_3) {
        this.hue_color_video_3 = hue_color_video_3;
    }

    public boolean isIs_video_horizontal_flipped_3() {
        return is_video_horizontal_flipped_3;
    }

    public void setIs_video_horizontal_flipped_3(boolean is_video_horizontal_flipped_3) {
        this.is_video_horizontal_flipped_3 = is_video_horizontal_flipped_3;
    }

    public boolean isIs_video_vertical_flipped_3() {
        return is_video_vertical_flipped_3;
    }

    public void setIs_video_vertical_flipped_3(boolean is_video_vertical_flipped_3) {
        this.is_video_vertical_flipped_3 = is_video_vertical_flipped_3;
    }

    /**
     * Rotation accessors for all three slots are grouped here rather than with each slot's other
     * accessors.
     */
    public String getRotation_angle_video_1() {
        return rotation_angle_video_1;
    }

    public void setRotation_angle_video_1(String rotation_angle_video_1) {
        this.rotation_angle_video_1 = rotation_angle_video_1;
    }

    public String getRotation_angle_video_2() {
        return rotation_angle_video_2;
    }

    public void setRotation_angle_video_2(String rotation_angle_video_2) {
        this.rotation_angle_video_2 = rotation_angle_video_2;
    }

    public String getRotation_angle_video_3() {
        return rotation_angle_video_3;
    }

    public void setRotation_angle_video_3(String rotation_angle_video_3) {
        this.rotation_angle_video_3 = rotation_angle_video_3;
    }

    /**
     * Per-video sharpness, "6" by default for each slot, kept apart from the image's own sharpness
     * returned by getSharpness.
     */
    public String getSharpness_video_1() {
        return sharpness_video_1;
    }

    public void setSharpness_video_1(String sharpness_video_1) {
        this.sharpness_video_1 = sharpness_video_1;
    }

    public String getSharpness_video_2() {
        return sharpness_video_2;
    }

    public void setSharpness_video_2(String sharpness_video_2) {
        this.sharpness_video_2 = sharpness_video_2;
    }

    public String getSharpness_video_3() {
        return sharpness_video_3;
    }

    public void setSharpness_video_3(String sharpness_video_3) {
        this.sharpness_video_3 = sharpness_video_3;
    }

    /**
     * Image adjustment accessors start here; each passes the string through unchanged, so "50"
     * comes back as "50" and any parsing is left to the caller.
     */
    public String getSaturation_image() {
        return saturation_image;
    }

    public void setSaturation_image(String saturation_image) {
        this.saturation_image = saturation_image;
    }

    public String getBrightness_image() {
        return brightness_image;
    }

    public void setBrightness_image(String brightness_image) {
        this.brightness_image = brightness_image;
    }

    public String getContrast_image() {
        return contrast_image;
    }

    public void setContrast_image(String contrast_image) {
        this.contrast_image = contrast_image;
    }

    public String getExposure_image() {
        return Exposure_image;
    }

    public void setExposure_image(String exposure_image) {
        Exposure_image = exposure_image;
    }

    public String getHue_color_image() {
        return hue_color_image;
    }

    public void setHue_color_image(String hue_color_image) {
        this.hue_color_image = hue_color_image;
    }

    /**
     * A new instance returns "Enter top text" here, not an empty string, so an isEmpty test alone
     * cannot tell whether the text was ever set.
     */
    public String getMeme_top_text() {
        return Meme_top_text;
    }

    public void setMeme_top_text(String meme_top_text) {
        Meme_top_text = meme_top_text;
    }

    public String getMeme_bottom_text() {
        return Meme_bottom_text;
    }

    public void setMeme_bottom_text(String meme_bottom_text) {
        Meme_bottom_text = meme_bottom_text;
    }

    /**
     * The field name already begins with is_, so the boolean getter becomes isIs_watermark_added.
     */
    public boolean isIs_watermark_added() {
        return is_watermark_added;
    }

    public void setIs_watermark_added(boolean is_watermark_added) {
        this.is_watermark_added = is_watermark_added;
    }

    /**
     * Grain intensity is text, "0" by default, and needs parsing before use as a number.
     */
    public String getGrains_intensity() {
        return grains_intensity;
    }

    public void setGrains_intensity(String grains_intensity) {
        this.grains_intensity = grains_intensity;
    }

    /**
     * An int, unlike the string-valued image settings around it, starting at 2.
     */
    public int getCurrent_position() {
        return current_position;
    }

    public void setCurrent_position(int current_position) {
        this.current_position = current_position;
    }

    public String getImage_color_position() {
        return image_color_position;
    }

    public void setImage_color_position(String image_color_position) {
        this.image_color_position = image_color_position;
    }

    public String getImage_filter_position() {
        return image_filter_position;
    }

    public void setImage_filter_position(String image_filter_position) {
        this.image_filter_position = image_filter_position;
    }

    public String getBlur_value_image() {
        return blur_value_image;
    }

    public void setBlur_value_image(String blur_value_image) {
        this.blur_value_image = blur_value_image;
    }

    /**
     * Returns the image sharpness, "6" by default; the per-video values use getSharpness_video_1
     * to getSharpness_video_3.
     */
    public String getSharpness() {
        return sharpness;
    }

    public void setSharpness(String sharpness) {
        this.sharpness = sharpness;
    }

    /**
     * Sets only the int position; video_speed_1 keeps its value until setVideo_speed_1 is called.
     */
    public void setVideo_speed_position_1(int video_speed_position_1) {
        this.video_speed_position_1 = video_speed_position_1;
    }

    /**
     * Returns the float factor, 1.0f on a new instance, independent of the stored speed position.
     */
    public float getVideo_speed_1() {
        return video_speed_1;
    }

    public void setVideo_speed_1(float video_speed_1) {
        this.video_speed_1 = video_speed_1;
    }

    public void setVideo_speed_position_2(int video_speed_position_2) {
        this.video_speed_position_2 = video_speed_position_2;
    }

    public float getVideo_speed_2() {
        return video_speed_2;
    }

    public void setVideo_speed_2(float video_speed_2) {
        this.video_speed_2 = video_speed_2;
    }

    public void setVideo_speed_position_3(int video_speed_position_3) {
        this.video_speed_position_3 = video_speed_position_3;
    }

    public float getVideo_speed_3() {
        return video_speed_3;
    }

    public void setVideo_speed_3(float video_speed_3) {
        this.video_speed_3 = video_speed_3;
    }

    /**
     * These accessors and the public fields read and write the same booleans, so either route sees
     * a change made through the other.
     */
    public boolean isIs_video_1_added() {
        return is_video_1_added;
    }

    public void setIs_video_1_added(boolean is_video_1_added) {
        this.is_video_1_added = is_video_1_added;
    }

    public boolean isIs_video_2_added() {
        return is_video_2_added;
    }

    public void setIs_video_2_added(boolean is_video_2_added) {
        this.is_video_2_added = is_video_2_added;
    }

    public boolean isIs_video_3_added() {
        return is_video_3_added;
    }

    public void setIs_video_3_added(boolean is_video_3_added) {
        this.is_video_3_added = is_video_3_added;
    }

    public String getWaterMarkstring() {
        return waterMarkstring;
    }

    public void setWaterMarkstring(String waterMarkstring) {
        this.waterMarkstring = waterMarkstring;
    }

    /**
     * Path setters accept any string, including null or empty; nothing here checks that the path
     * points to an existing file.
     */
    public String getVideo_1_path() {
        return video_1_path;
    }

    public void setVideo_1_path(String video_1_path) {
        this.video_1_path = video_1_path;
    }

    public String getVideo_2_path() {
        return video_2_path;
    }

    public void setVideo_2_path(String video_2_path) {
        this.video_2_path = video_2_path;
    }

    public String getVideo_3_path() {
        return video_3_path;
    }

    public void setVideo_3_path(String video_3_path) {
        this.video_3_path = video_3_path;
    }

    public String getInput_image_path() {
        return input_image_path;
    }

    public void setInput_image_path(String input_image_path) {
        this.input_image_path = input_image_path;
    }

    public String getOverlay_texture_path_1() {
        return overlay_texture_path_1;
    }

    public void setOverlay_texture_path_1(String overlay_texture_path_1) {
        this.overlay_texture_path_1 = overlay_texture_path_1;
    }

    public String getOverlay_texture_path_2() {
        return overlay_texture_path_2;
    }

    public void setOverlay_texture_path_2(String overlay_texture_path_2) {
        this.overlay_texture_path_2 = overlay_texture_path_2;
    }

    public String getOverlay_texture_path_3() {
        return overlay_texture_path_3;
    }

    public void setOverlay_texture_path_3(String overlay_texture_path_3) {
        this.overlay_texture_path_3 = overlay_texture_path_3;
    }

    public String getRelative_text_path() {
        return relative_text_path;
    }

    public void setRelative_text_path(String relative_text_path) {
        this.relative_text_path = relative_text_path;
    }

    /**
     * Last of the path accessors; like the others it returns the field as stored, an empty string
     * until set.
     */
    public String getGrains_video_path() {
        return grains_video_path;
    }

    public void setGrains_video_path(String grains_video_path) {
        this.grains_video_path = grains_video_path;
    }
}
