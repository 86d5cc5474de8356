/*
 * Binds HomeActivity's layout views into its fields and sends clicks on the gallery row and the
 * shop, camera and settings icons to its OnClick method. The constructor looks up each id under
 * the source view and assigns the matching field. For the four clickable views it also keeps the
 * view in a private field, so unbind can later remove their listeners. unbind clears every field
 * and listener once, then rejects any further call.
 */
package com.valteza.werble.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.valteza.werble.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private HomeActivity target;

  /**
   * The four clickable views are kept as plain View references only so unbind can remove their
   * listeners after the target's fields are cleared.
   */
  private View relativeGalleryView;

  private View ivShopView;

  private View ivCameraView;

  private View ivSettingsView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no explicit root, the window's decor view is searched, so every id must sit somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has another type, and the quoted text
    // names the field in that error, so a layout mismatch shows up at bind time rather than later
    // as a null field.
    target.sliding_panel_layout = Utils.findRequiredViewAsType(source, R.id.sliding_panel_layout, "field 'sliding_panel_layout'", SlidingUpPanelLayout.class);
    // Found as a plain View first, so the same reference can be cast into the field and also
    // stored for unbinding.
    view = Utils.findRequiredView(source, R.id.relative_gallery, "field 'relative_gallery' and method 'OnClick'");
    target.relative_gallery = Utils.castView(view, R.id.relative_gallery, "field 'relative_gallery'", RelativeLayout.class);
    relativeGalleryView = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled. All four clickable views share the one OnClick, which has to tell them apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop, "field 'iv_shop' and method 'OnClick'");
    target.iv_shop = Utils.castView(view, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    ivShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler_gallery = Utils.findRequiredViewAsType(source, R.id.recycler_gallery, "field 'recycler_gallery'", RecyclerView.class);
    target.iv_gallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'iv_gallery'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'OnClick'");
    target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
    ivCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "field 'iv_settings' and method 'OnClick'");
    target.iv_settings = Utils.castView(view, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
    ivSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_tooltip = Utils.findRequiredViewAsType(source, R.id.iv_tooltip, "field 'iv_tooltip'", ImageView.class);
    // The field name differs from the id here: viewPager is bound to pager_feeds.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_feeds, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Guards against a second unbind; target was nulled on the first call, so this check trips.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliding_panel_layout = null;
    target.relative_gallery = null;
    target.iv_shop = null;
    target.tv_title = null;
    target.recycler_gallery = null;
    target.iv_gallery = null;
    target.iv_camera = null;
    target.iv_settings = null;
    target.iv_tooltip = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Each anonymous listener captures target, so removing it drops the view's reference back to
    // the activity.
    relativeGalleryView.setOnClickListener(null);
    relativeGalleryView = null;
    ivShopView.setOnClickListener(null);
    ivShopView = null;
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivSettingsView.setOnClickListener(null);
    ivSettingsView = null;
  }
}
