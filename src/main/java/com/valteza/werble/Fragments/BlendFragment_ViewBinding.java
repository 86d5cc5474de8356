/*
 * Connects BlendFragment's fields to its layout. Each view is looked up by id and cast to its
 * field type. The two tab labels also get click listeners that forward to BlendFragment.OnClick.
 * unbind clears the fields and listeners, and calling it a second time throws
 * IllegalStateException.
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
import com.valteza.werble.Util.CustomRangeBar.RangeBar;

public class BlendFragment_ViewBinding implements Unbinder {
  private BlendFragment target;

  private View tvBlendStyleView;

  private View tvBlendAmountView;

  @UiThread
  public BlendFragment_ViewBinding(final BlendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The message text names the
    // field and method that need the view.
    view = Utils.findRequiredView(source, R.id.tv_blend_style, "field 'tv_blend_style' and method 'OnClick'");
    target.tv_blend_style = Utils.castView(view, R.id.tv_blend_style, "field 'tv_blend_style'", TextView.class);
    tvBlendStyleView = view;
    // The debouncing listener filters out rapid repeat clicks before calling OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blend_amount, "field 'tv_blend_amount' and method 'OnClick'");
    target.tv_blend_amount = Utils.castView(view, R.id.tv_blend_amount, "field 'tv_blend_amount'", TextView.class);
    tvBlendAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The range bar and seek bar have no click handler, so they are only looked up and typed.
    target.rangeseekbar = Utils.findRequiredViewAsType(source, R.id.rangeseekbar, "field 'rangeseekbar'", RangeBar.class);
    target.seekblendamount = Utils.findRequiredViewAsType(source, R.id.seekblendamount, "field 'seekblendamount'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlendFragment target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_blend_style = null;
    target.tv_blend_amount = null;
    target.rangeseekbar = null;
    target.seekblendamount = null;

    // The two tab views are kept in fields so that their click listeners can be removed here.
    tvBlendStyleView.setOnClickListener(null);
    tvBlendStyleView = null;
    tvBlendAmountView.setOnClickListener(null);
    tvBlendAmountView = null;
  }
}
