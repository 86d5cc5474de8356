/*
 * Binds five image buttons of a layout into a TransformFragment and routes every one of their
 * clicks to the fragment's single OnClick, which receives the tapped view and can tell them apart
 * by it. The constructor needs the fragment's inflated view and runs on the UI thread. unbind
 * undoes all of it and may be called only once. The five views are also kept here, so unbind can
 * still detach their listeners after the fragment's fields have been nulled.
 */
package com.valteza.werble.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valteza.werble.R;

public class TransformFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here is how a repeated unbind is
   * detected.
   */
  private TransformFragment target;

  private View ivRotateLeftView;

  private View ivRotateRightView;

  private View ivFlipHorizontalView;

  private View ivFlipVerticalView;

  private View ivStretchFullView;

  @UiThread
  public TransformFragment_ViewBinding(final TransformFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in its message, if the layout has no view
    // with this id, so a renamed or removed view fails at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.iv_rotate_left, "field 'iv_rotate_left' and method 'OnClick'");
    target.iv_rotate_left = Utils.castView(view, R.id.iv_rotate_left, "field 'iv_rotate_left'", ImageView.class);
    ivRotateLeftView = view;
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous one, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rotate_right, "field 'iv_rotate_right' and method 'OnClick'");
    target.iv_rotate_right = Utils.castView(view, R.id.iv_rotate_right, "field 'iv_rotate_right'", ImageView.class);
    ivRotateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flip_horizontal, "field 'iv_flip_horizontal' and method 'OnClick'");
    target.iv_flip_horizontal = Utils.castView(view, R.id.iv_flip_horizontal, "field 'iv_flip_horizontal'", ImageView.class);
    ivFlipHorizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flip_vertical, "field 'iv_flip_vertical' and method 'OnClick'");
    target.iv_flip_vertical = Utils.castView(view, R.id.iv_flip_vertical, "field 'iv_flip_vertical'", ImageView.class);
    ivFlipVerticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stretch_full, "field 'iv_stretch_full' and method 'OnClick'");
    target.iv_stretch_full = Utils.castView(view, R.id.iv_stretch_full, "field 'iv_stretch_full'", ImageView.class);
    ivStretchFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_rotate_left = null;
    target.iv_rotate_right = null;
    target.iv_flip_horizontal = null;
    target.iv_flip_vertical = null;
    target.iv_stretch_full = null;

    // Removing each listener releases the anonymous listener that captured the fragment, so the
    // views no longer keep the fragment reachable.
    ivRotateLeftView.setOnClickListener(null);
    ivRotateLeftView = null;
    ivRotateRightView.setOnClickListener(null);
    ivRotateRightView = null;
    ivFlipHorizontalView.setOnClickListener(null);
    ivFlipHorizontalView = null;
    ivFlipVerticalView.setOnClickListener(null);
    ivFlipVerticalView = null;
    ivStretchFullView.setOnClickListener(null);
    ivStretchFullView = null;
  }
}
