package com.valteza.werble.Listeners;

import android.graphics.PorterDuff;

public interface MediaListener {
    /**
     * Receives a PorterDuff blend mode together with the mBlendPosition and progress integers.
     */
    void SetLayer(PorterDuff.Mode mode, int mBlendPosition, int progress);

    void FlipView(int vSVMirror, float i1, float i2);
}
