/*
 * Looks up the seekblur view as a SeekBar and stores it in SharpnessFragment's sharpnessBar field,
 * failing if the view is missing or is not a SeekBar. unbind clears the field and throws
 * IllegalStateException if it is called a second time.
 */
package com.valteza.werble.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valteza.werble.R;

public class SharpnessFragment_ViewBinding implements Unbinder {
  private SharpnessFragment target;

  @UiThread
  public SharpnessFragment_ViewBinding(SharpnessFragment target, View source) {
    this.target = target;

    target.sharpnessBar = Utils.findRequiredViewAsType(source, R.id.seekblur, "field 'sharpnessBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharpnessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sharpnessBar = null;
  }
}
