/*
 * Binds GrainsFragment's blur seek bar and label fields to views in its layout, and unbind sets
 * both back to null. No listeners are attached here, and a second unbind throws.
 */
package com.valteza.werble.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valteza.werble.R;

public class GrainsFragment_ViewBinding implements Unbinder {
  private GrainsFragment target;

  @UiThread
  public GrainsFragment_ViewBinding(GrainsFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has a different type.
    target.seekblur = Utils.findRequiredViewAsType(source, R.id.seekblur, "field 'seekblur'", SeekBar.class);
    target.tv_blur = Utils.findRequiredViewAsType(source, R.id.tv_blur, "field 'tv_blur'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrainsFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekblur = null;
    target.tv_blur = null;
  }
}
