/*
 * Connects a VignetteFragment to its layout. It finds both labels and both seek bars by id,
 * failing if any is missing or of the wrong type, and routes clicks on the two labels to the
 * fragment's OnClick through debouncing listeners. It keeps its own references to the label views
 * so that unbind can detach their listeners after clearing the fragment's fields.
 */
package com.valteza.werble.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valteza.werble.R;

public class VignetteFragment_ViewBinding implements Unbinder {
  private VignetteFragment target;

  /**
   * Kept apart from the fragment's fields so the listener can still be removed after those fields
   * are set to null.
   */
  private View tv_vignette_intensity_view;

  private View tv_vignette_radius_view;

  @UiThread
  public VignetteFragment_ViewBinding(final VignetteFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_vignette_intensity, "field 'tv_vignette_intensity' and method 'OnClick'");
    target.tv_vignette_intensity = Utils.castView(view, R.id.tv_vignette_intensity, "field 'tv_vignette_intensity'", TextView.class);
    tv_vignette_intensity_view = view;
    // The debouncing listener drops rapid repeat clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vignette_radius, "field 'tv_vignette_radius' and method 'OnClick'");
    target.tv_vignette_radius = Utils.castView(view, R.id.tv_vignette_radius, "field 'tv_vignette_radius'", TextView.class);
    tv_vignette_radius_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The seek bars get no listeners here; the fragment attaches itself to them in onCreateView.
    target.intensityseekbar = Utils.findRequiredViewAsType(source, R.id.intensityseekbar, "field 'intensityseekbar'", SeekBar.class);
    target.radius_seek_bar = Utils.findRequiredViewAsType(source, R.id.radius_seek_bar, "field 'radius_seek_bar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VignetteFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_vignette_intensity = null;
    target.tv_vignette_radius = null;
    target.intensityseekbar = null;
    target.radius_seek_bar = null;

    // Removing the listeners drops the label views' path back to the fragment through the click
    // callbacks.
    tv_vignette_intensity_view.setOnClickListener(null);
    tv_vignette_intensity_view = null;
    tv_vignette_radius_view.setOnClickListener(null);
    tv_vignette_radius_view = null;
  }
}
