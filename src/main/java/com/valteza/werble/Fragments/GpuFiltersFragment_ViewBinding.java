/*
 * Binds GpuFiltersFragment's single filter strip field to its layout view and clears it again on
 * unbind. It attaches no listeners, and a second unbind throws.
 */
package com.valteza.werble.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valteza.werble.Pallete.HorizontalScrollViewFilter;
import com.valteza.werble.R;

public class GpuFiltersFragment_ViewBinding implements Unbinder {
  private GpuFiltersFragment target;

  @UiThread
  public GpuFiltersFragment_ViewBinding(GpuFiltersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a
    // HorizontalScrollViewFilter.
    target.colorScrollViewTab1 = Utils.findRequiredViewAsType(source, R.id.color_scrollView_tab1, "field 'colorScrollViewTab1'", HorizontalScrollViewFilter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpuFiltersFragment target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorScrollViewTab1 = null;
  }
}
