/*
 * Looks up the seekblur bar by id for BlurFragment, throwing if it is missing. unbind clears the
 * field, and a second unbind throws IllegalStateException.
 */
package com.valteza.werble.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valteza.werble.R;

public class BlurFragment_ViewBinding implements Unbinder {
  private BlurFragment target;

  @UiThread
  public BlurFragment_ViewBinding(BlurFragment target, View source) {
    this.target = target;

    target.seekblur = Utils.findRequiredViewAsType(source, R.id.seekblur, "field 'seekblur'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlurFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekblur = null;
  }
}
