/*
 * Binds ProActivity's recycler, back and unlock controls, slide image and auto-scrolling pager
 * into its fields. Clicks on back and unlock go to its single onViewClicked method. Both clickable
 * views are also kept privately so unbind can remove their listeners. unbind clears everything
 * once and throws if called again.
 */
package com.valteza.werble.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import com.valteza.werble.R;

public class ProActivity_ViewBinding implements Unbinder {
  private ProActivity target;

  private View ivBackView;

  private View ivUnlockView;

  @UiThread
  public ProActivity_ViewBinding(ProActivity target) {
    // Uses the window's decor view as the search root, so the ids must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProActivity_ViewBinding(final ProActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A missing id or a wrong type throws here, and the message names the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unlock, "field 'ivUnlock' and method 'onViewClicked'");
    // ivUnlock is cast to TextView, so the layout's view under iv_unlock must be a TextView or
    // binding fails.
    target.ivUnlock = Utils.castView(view, R.id.iv_unlock, "field 'ivUnlock'", TextView.class);
    ivUnlockView = view;
    // Both clickable views share onViewClicked, which must branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_slide_effect = Utils.findRequiredViewAsType(source, R.id.iv_slide_effect, "field 'iv_slide_effect'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", AutoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProActivity target = this.target;
    // A second unbind throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBack = null;
    target.ivUnlock = null;
    target.iv_slide_effect = null;
    target.viewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivUnlockView.setOnClickListener(null);
    ivUnlockView = null;
  }
}
