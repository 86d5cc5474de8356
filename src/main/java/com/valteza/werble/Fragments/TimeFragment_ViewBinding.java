/*
 * Finds the rangeseekbar view, casts it to RangeBar and stores it in TimeFragment's rangeseekbar
 * field, failing if the view is missing or of another type. unbind nulls that field and throws
 * IllegalStateException on a second call.
 */
package com.valteza.werble.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valteza.werble.R;
import com.valteza.werble.Util.CustomRangeBar.RangeBar;

public class TimeFragment_ViewBinding implements Unbinder {
  private TimeFragment target;

  @UiThread
  public TimeFragment_ViewBinding(TimeFragment target, View source) {
    this.target = target;

    target.rangeseekbar = Utils.findRequiredViewAsType(source, R.id.rangeseekbar, "field 'rangeseekbar'", RangeBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rangeseekbar = null;
  }
}
