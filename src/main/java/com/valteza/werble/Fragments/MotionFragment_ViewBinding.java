/*
 * Connects MotionFragment's shake and tilt labels and bars to views under the inflated layout and
 * sends taps on either label to its OnClick. The constructor fails if a required view is missing
 * or has the wrong type. unbind nulls the fields, detaches the click listeners and may run only
 * once.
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

public class MotionFragment_ViewBinding implements Unbinder {
  private MotionFragment target;

  /**
   * The label views are kept so that unbind can detach their click listeners after the target's
   * fields have been nulled.
   */
  private View tvShakeView;
  private View tvTiltView;

  @UiThread
  public MotionFragment_ViewBinding(final MotionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_shake, "field 'tv_shake' and method 'OnClick'");
    target.tv_shake = Utils.castView(view, R.id.tv_shake, "field 'tv_shake'", TextView.class);
    tvShakeView = view;
    // ButterKnife's debouncing listener lets only the first of several rapid taps reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tilt, "field 'tv_tilt' and method 'OnClick'");
    target.tv_tilt = Utils.castView(view, R.id.tv_tilt, "field 'tv_tilt'", TextView.class);
    tvTiltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The bars are only looked up and cast here; MotionFragment attaches its own listener in
    // onCreateView.
    target.seekBarshake = Utils.findRequiredViewAsType(source, R.id.seekbarshake, "field 'seekBarshake'", SeekBar.class);
    target.seekBarTilt = Utils.findRequiredViewAsType(source, R.id.seekbartilt, "field 'seekBarTilt'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MotionFragment target = this.target;
    // A second unbind finds target null and throws, because the line below clears it on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_shake = null;
    target.tv_tilt = null;
    target.seekBarshake = null;
    target.seekBarTilt = null;

    tvShakeView.setOnClickListener(null);
    tvShakeView = null;
    tvTiltView.setOnClickListener(null);
    tvTiltView = null;
  }
}
