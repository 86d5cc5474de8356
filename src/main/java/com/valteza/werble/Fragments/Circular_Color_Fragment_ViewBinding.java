/*
 * Connects Circular_Color_Fragment's annotated fields to views in its layout and routes clicks on
 * the two tab labels to the fragment's OnClick. The constructor finds each view by id and stores
 * it in the target's fields, and keeps the two clickable views so unbind can detach their
 * listeners. unbind clears those fields and listeners and can be called once only.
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

import com.valteza.werble.Pallete.CenterLockHorizontalScrollview;
import com.valteza.werble.R;

public class Circular_Color_Fragment_ViewBinding implements Unbinder {
  private Circular_Color_Fragment target;

  /**
   * Holds the saturation tab view so unbind can remove the click listener attached to it.
   */
  private View view2131296666;

  /**
   * Holds the hue tab view for the same reason.
   */
  private View view2131296647;

  @UiThread
  public Circular_Color_Fragment_ViewBinding(final Circular_Color_Fragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is missing from the layout, and the message
    // names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.tv_saturation, "field 'tv_saturation' and method 'OnClick'");
    target.tv_saturation = Utils.castView(view, R.id.tv_saturation, "field 'tv_saturation'", TextView.class);
    view2131296666 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled.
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
    // These two views only need finding and casting to their types; no listener is attached.
    target.seekBarsat = Utils.findRequiredViewAsType(source, R.id.seekbarsat, "field 'seekBarsat'", SeekBar.class);
    target.colorScrollViewTab1 = Utils.findRequiredViewAsType(source, R.id.color_scrollView_tab1, "field 'colorScrollViewTab1'", CenterLockHorizontalScrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Circular_Color_Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_saturation = null;
    target.tv_hue = null;
    target.seekBarsat = null;
    target.colorScrollViewTab1 = null;

    // Detaching the listeners drops their reference to the fragment through the captured target.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
  }
}
