/*
 * Binds MemeFragment's two meme text views and its top and bottom cross icons, and routes a click
 * on any of the four to the fragment's OnClick. The caller supplies the root view to search. The
 * four views are also kept privately so unbind can remove their listeners. unbind runs once and
 * throws if called again.
 */
package com.valteza.werble.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valteza.werble.R;

public class MemeFragment_ViewBinding implements Unbinder {
  private MemeFragment target;

  /**
   * These four references exist only so unbind can remove the listeners after the fragment's
   * fields are nulled.
   */
  private View memeTextOneView;

  private View memeTextTwoView;

  private View ivCrossTopView;

  private View ivCrossBottomView;

  @UiThread
  public MemeFragment_ViewBinding(final MemeFragment target, View source) {
    this.target = target;

    View view;
    // Field names differ from the ids: meme_text_one binds to tv_one_meme and meme_text_two to
    // tv_two_meme. A missing id throws, and the quoted text names both the field and OnClick.
    view = Utils.findRequiredView(source, R.id.meme_text_one, "field 'tv_one_meme' and method 'OnClick'");
    target.tv_one_meme = Utils.castView(view, R.id.meme_text_one, "field 'tv_one_meme'", TextView.class);
    memeTextOneView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled. All four views share OnClick, which must branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meme_text_two, "field 'tv_two_meme' and method 'OnClick'");
    target.tv_two_meme = Utils.castView(view, R.id.meme_text_two, "field 'tv_two_meme'", TextView.class);
    memeTextTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cross_top, "field 'iv_cross_top' and method 'OnClick'");
    target.iv_cross_top = Utils.castView(view, R.id.iv_cross_top, "field 'iv_cross_top'", ImageView.class);
    ivCrossTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cross_bottom, "field 'iv_cross_bottom' and method 'OnClick'");
    target.iv_cross_bottom = Utils.castView(view, R.id.iv_cross_bottom, "field 'iv_cross_bottom'", ImageView.class);
    ivCrossBottomView = view;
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
    MemeFragment target = this.target;
    // target is nulled on the first call, so a second unbind trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_one_meme = null;
    target.tv_two_meme = null;
    target.iv_cross_top = null;
    target.iv_cross_bottom = null;

    // Each listener captures the fragment, so removing it drops that reference from the view.
    memeTextOneView.setOnClickListener(null);
    memeTextOneView = null;
    memeTextTwoView.setOnClickListener(null);
    memeTextTwoView = null;
    ivCrossTopView.setOnClickListener(null);
    ivCrossTopView = null;
    ivCrossBottomView.setOnClickListener(null);
    ivCrossBottomView = null;
  }
}
