// Stand-in for the unserved CGE (gpuimage-plus) native library. Only the "@blur lerp <amount>"
// rule is understood: a box blur mixed with the original by amount * intensity, in plain Java.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CGENativeLibrary {

    private static final Pattern BLUR_LERP =
            Pattern.compile("@blur\\s+lerp\\s+([-+]?(?:\\d+\\.?\\d*|\\.\\d+))");

    private CGENativeLibrary() {
    }

    /**
     * Returns a new ARGB_8888 bitmap: the original mixed per channel with its box-blurred copy by
     * lerp * intensity (0 gives a copy of the original, 1 the fully blurred image). The input is
     * left unchanged.
     */
    public static Bitmap filterImage_MultipleEffects(Bitmap bitmap, String rule, float intensity) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] original = new int[w * h];
        bitmap.getPixels(original, 0, w, 0, 0, w, h);

        float amount = clamp01(parseLerp(rule) * intensity);
        int[] result = original.clone();
        if (amount > 0f) {
            int radius = Math.max(1, Math.min(w, h) / 50);
            int[] temp = new int[w * h];
            int[] blurred = new int[w * h];
            boxPass(original, temp, w, h, radius, true);
            boxPass(temp, blurred, w, h, radius, false);
            for (int i = 0; i < result.length; i++) {
                result[i] = mix(original[i], blurred[i], amount);
            }
        }

        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(result, 0, w, 0, 0, w, h);
        return out;
    }

    /** The number after "@blur lerp", clamped to 0..1; 0 when there is none. */
    private static float parseLerp(String rule) {
        if (rule == null) {
            return 0f;
        }
        Matcher m = BLUR_LERP.matcher(rule);
        if (!m.find()) {
            return 0f;
        }
        try {
            return clamp01(Float.parseFloat(m.group(1)));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private static float clamp01(float v) {
        if (!(v > 0f)) {
            return 0f; // also catches NaN
        }
        return v > 1f ? 1f : v;
    }

    /**
     * One direction of a box blur with a running sum per channel; pixels past the edge repeat
     * the edge pixel.
     */
    private static void boxPass(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = 2 * r + 1;
        int half = window / 2;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -r; k <= r; k++) {
                int p = src[start + clampIndex(k, len) * step];
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[start + i * step] = ((sa + half) / window) << 24
                        | ((sr + half) / window) << 16
                        | ((sg + half) / window) << 8
                        | ((sb + half) / window);
                int leaving = src[start + clampIndex(i - r, len) * step];
                int entering = src[start + clampIndex(i + r + 1, len) * step];
                sa += (entering >>> 24) - (leaving >>> 24);
                sr += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                sg += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                sb += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clampIndex(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int mix(int a, int b, float t) {
        int ca = lerp(a >>> 24, b >>> 24, t);
        int cr = lerp((a >> 16) & 0xff, (b >> 16) & 0xff, t);
        int cg = lerp((a >> 8) & 0xff, (b >> 8) & 0xff, t);
        int cb = lerp(a & 0xff, b & 0xff, t);
        return ca << 24 | cr << 16 | cg << 8 | cb;
    }

    private static int lerp(int from, int to, float t) {
        return from + Math.round((to - from) * t);
    }
}
