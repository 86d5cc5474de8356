/*
 * Draws a grey circular track with a white arc over it. The arc starts at the top and sweeps the
 * fraction progress / maxProgress of a full turn. Each setter triggers a redraw.
 */
package com.valteza.werble.Dialogs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress nears its maximum.
 */
public class CircleProgressbar extends View {

    private float maxProgress = 100;
    /**
     * setProgress keeps this within 0..maxProgress.
     */
    private float progress;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(12);
        track.setColor(Color.DKGRAY);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(12);
        arc.setColor(Color.WHITE);
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped: with a max of 100, 150 becomes 100 and -5 becomes 0. Lowering maxProgress later
        // does not re-clamp a stored value.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the stroke width keeps the 12-pixel stroke inside the view's bounds.
        float inset = track.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        // -90 degrees is the top; for example, progress 25 of 100 sweeps 90 degrees, ending at the
        // three o'clock position.
        canvas.drawArc(bounds, -90, 360 * progress / maxProgress, false, arc);
    }
}
