package com.valteza.werble.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds one overlay slot (its texture view and tint image) so that rotating or resizing the slot
 * moves both together.
 */
public class ResizableView extends FrameLayout {

    public ResizableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
