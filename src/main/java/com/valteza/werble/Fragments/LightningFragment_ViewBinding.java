/*
 * Connects LightningFragment's label and bar fields to views found under the inflated layout and
 * routes clicks on the four labels to its OnClick; unbind undoes both. The constructor looks up
 * each id under source and fails if a required view is missing or has the wrong type. unbind may
 * run only once: a second call throws IllegalStateException because target has already been
 * cleared.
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

public class LightningFragment_ViewBinding implements Unbinder {
  private LightningFragment target;

  /**
   * Kept separately from the target's fields because unbind nulls those fields before it removes
   * these click listeners.
   */
  private View tvBrightnessView;
  private View tvContrastView;
  private View tvGammaView;
  private View tvExposureView;

  @UiThread
  public LightningFragment_ViewBinding(final LightningFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_brightness, "field 'tv_brightness' and method 'OnClick'");
    target.tv_brightness = Utils.castView(view, R.id.tv_brightness, "field 'tv_brightness'", TextView.class);
    tvBrightnessView = view;
    // ButterKnife's debouncing listener lets only the first of several taps that arrive in quick
    // succession reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contrast, "field 'tv_contrast' and method 'OnClick'");
    target.tv_contrast = Utils.castView(view, R.id.tv_contrast, "field 'tv_contrast'", TextView.class);
    tvContrastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gamma, "field 'tv_gamma' and method 'OnClick'");
    target.tv_gamma = Utils.castView(view, R.id.tv_gamma, "field 'tv_gamma'", TextView.class);
    tvGammaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exposure, "field 'tv_exposure' and method 'OnClick'");
    target.tv_exposure = Utils.castView(view, R.id.tv_exposure, "field 'tv_exposure'", TextView.class);
    tvExposureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The seek bars get no listener here; LightningFragment registers itself on them in
    // onCreateView.
    target.seekbrightness = Utils.findRequiredViewAsType(source, R.id.seekbrightness, "field 'seekbrightness'", SeekBar.class);
    target.seekcontrast = Utils.findRequiredViewAsType(source, R.id.seekcontrast, "field 'seekcontrast'", SeekBar.class);
    target.seekgamma = Utils.findRequiredViewAsType(source, R.id.seekgamma, "field 'seekgamma'", SeekBar.class);
    target.seekexposure = Utils.findRequiredViewAsType(source, R.id.seekexposure, "field 'seekexposure'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above instead of
    // clearing the views twice.
    this.target = null;

    target.tv_brightness = null;
    target.tv_contrast = null;
    target.tv_gamma = null;
    target.tv_exposure = null;
    target.seekbrightness = null;
    target.seekcontrast = null;
    target.seekgamma = null;
    target.seekexposure = null;

    // Detaching the listeners stops the views from holding anonymous listeners that still
    // reference the fragment.
    tvBrightnessView.setOnClickListener(null);
    tvBrightnessView = null;
    tvContrastView.setOnClickListener(null);
    tvContrastView = null;
    tvGammaView.setOnClickListener(null);
    tvGammaView = null;
    tvExposureView.setOnClickListener(null);
    tvExposureView = null;
  }
}
