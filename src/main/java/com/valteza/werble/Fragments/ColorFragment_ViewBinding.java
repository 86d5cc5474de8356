/*
 * Connects ColorFragment's annotated fields to views in its layout and routes clicks on the
 * saturation and hue tab labels to the fragment's OnClick. The constructor finds and casts each
 * view by id and keeps the two clickable ones, so unbind can detach their listeners. unbind clears
 * all four fields and can run once only.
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
import com.valteza.werble.Util.ColorSeekBar;

public class ColorFragment_ViewBinding implements Unbinder {
  private ColorFragment target;

  /**
   * Held only so unbind can remove the saturation tab's click listener.
   */
  private View view2131296666;

  /**
   * Held only so unbind can remove the hue tab's click listener.
   */
  private View view2131296647;

  @UiThread
  public ColorFragment_ViewBinding(final ColorFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the layout lacks this id, and the message names the
    // field and method bound to it.
    view = Utils.findRequiredView(source, R.id.tv_saturation, "field 'tv_saturation' and method 'OnClick'");
    target.tv_saturation = Utils.castView(view, R.id.tv_saturation, "field 'tv_saturation'", TextView.class);
    view2131296666 = view;
    // The debouncing listener skips a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hue, "field 'tv_hue' and method 'OnClick'");
    target.tv_hue = Utils.castView(view, R.id.tv_hue, "field 'tv_hue'", TextView.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The color bar and seek bar are only looked up and cast; ColorFragment attaches their
    // listeners itself.
    target.colorSeekBar = Utils.findRequiredViewAsType(source, R.id.colorseekbar, "field 'colorSeekBar'", ColorSeekBar.class);
    target.seekBarsat = Utils.findRequiredViewAsType(source, R.id.seekbarsat, "field 'seekBarsat'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_saturation = null;
    target.tv_hue = null;
    target.colorSeekBar = null;
    target.seekBarsat = null;

    // Clearing listeners drops the reference to the fragment held through the captured target.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
  }
}
