/*
 * Draws a horizontal line with tick marks and one round thumb, and maps each touch to the nearest
 * tick. Tick positions come from TickX, which insets both ends by the thumb radius so the thumb at
 * the first or last tick is not clipped. Drawing and touch handling use the same spacing. A touch
 * updates leftIndex and notifies the listener, while setThumbIndices only clamps and redraws.
 */
package com.valteza.werble.Util.CustomRangeBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valteza.werble.R;

/**
 * A bar of evenly spaced ticks (tickCount in the layout) with a thumb that snaps to them. Moving
 * the thumb by touch reports the new tick index; setThumbIndices moves it silently.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex);
    }

    private static final int DEFAULT_HEIGHT_DP = 48;
    private int tickCount;
    private int leftIndex;
    private OnRangeBarChangeListener listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
        // At least two ticks are needed because TickX and onTouchEvent divide by tickCount - 1;
        // the default when the layout gives none is 5.
        tickCount = Math.max(2, a.getInt(R.styleable.RangeBar_tickCount, 5));
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        // 10 dp in pixels, for example 20 px at density 2.
        thumbRadius = 10 * density;
        barPaint.setColor(Color.DKGRAY);
        barPaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.BLACK);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only the left thumb is shown; the right index is kept for callers of the two-thumb form.
     */
    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        leftIndex = Math.max(0, Math.min(tickCount - 1, leftThumbIndex));
        invalidate();
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    private float TickX(int index) {
        // With a width of 220 px, a radius of 10 and 5 ticks, the usable 200 px gives a step of
        // 50, so the ticks sit at 10, 60, 110, 160 and 210.
        return thumbRadius + index * (getWidth() - 2 * thumbRadius) / (tickCount - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height defaults to 48 dp. It is capped when the parent gives an upper bound, an
        // exact height from the parent always wins, and the width is taken straight from the spec.
        int height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density);
        MeasureSpecMode mode = MeasureSpecMode.getMode(heightMeasureSpec);
        if (mode == MeasureSpecMode.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (mode == MeasureSpecMode.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(TickX(0), y, TickX(tickCount - 1), y, barPaint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawLine(TickX(i), y - thumbRadius / 2, TickX(i), y + thumbRadius / 2, barPaint);
        }
        canvas.drawCircle(TickX(leftIndex), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar ignores touches. A width no larger than two radii leaves no room between
        // the end ticks, which would make the step zero or negative.
        if (!isEnabled() || getWidth() <= 2 * thumbRadius) {
            return false;
        }
        float step = (getWidth() - 2 * thumbRadius) / (tickCount - 1);
        // Rounding picks the nearest tick: in the 220 px example, x 90 gives (90 - 10) / 50 = 1.6,
        // so index 2. The next line clamps touches beyond either end.
        int index = Math.round((event.getX() - thumbRadius) / step);
        index = Math.max(0, Math.min(tickCount - 1, index));
        // Down, move and up events all arrive here, but the bar redraws and the listener is called
        // only when the index actually changes.
        if (index != leftIndex) {
            leftIndex = index;
            invalidate();
            if (listener != null) {
                listener.onIndexChangeListener(this, index);
            }
        }
        return true;
    }
}
