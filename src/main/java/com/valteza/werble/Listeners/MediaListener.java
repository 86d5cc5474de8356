package com.valteza.werble.Listeners;

import android.graphics.PorterDuff;

public interface MediaListener {
    /**
     * Receives a PorterDuff blend mode together with the blend position and amount integers.
     */
    void SetLayer(PorterDuff.Mode mode, int position, int amount);

    void FlipView(int type, float start, float end);
}
