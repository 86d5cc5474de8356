/*
 * Draws a hue strip with a round thumb below it and turns touches into a position and a colour. A
 * touch goes through setColorBarPosition, which clamps the position, recomputes the colour and
 * redraws, and only then is the listener told. Calling setColorBarPosition or setColor from code
 * redraws without notifying the listener.
 */
package com.valteza.werble.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of hues from red round to red; touching it picks the colour under the finger. Positions
 * run 0..100 from left to right.
 */
public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private OnColorChangeListener listener;
    private int position;
    /**
     * Starts with the colour for position 0, which is pure red.
     */
    private int color = ColorAt(0);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        // Changes only the thumb's fill; the position, and so where the thumb sits, stays as it
        // was.
        this.color = color;
        invalidate();
    }

    public void setColorBarPosition(int position) {
        this.position = Math.max(0, Math.min(100, position));
        color = ColorAt(this.position);
        invalidate();
    }

    private static int ColorAt(int position) {
        // Position p becomes hue p × 3.6 at full saturation and value, so 50 gives hue 180. The
        // modulo turns 100 into hue 0, which makes both ends red.
        return Color.HSVToColor(new float[]{position * 3.6f % 360, 1f, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        for (int x = 0; x < width; x += 2) {
            // Each 2 px column is coloured for its own share of the width. The max keeps the
            // division safe before the view has been given a width.
            paint.setColor(ColorAt(x * 100 / Math.max(1, width)));
            canvas.drawRect(x, 0, x + 2, getHeight() * 0.6f, paint);
        }
        paint.setColor(color);
        float cx = position * width / 100f;
        canvas.drawCircle(cx, getHeight() * 0.8f, getHeight() * 0.2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        // With a width of 400, a touch at x 100 gives position 25, which is hue 90. Touches past
        // either edge are clamped to 0 or 100.
        setColorBarPosition((int) (event.getX() * 100 / getWidth()));
        if (listener != null) {
            // The alpha argument passed here is always 255.
            listener.onColorChangeListener(position, 255, color);
        }
        return true;
    }
}
