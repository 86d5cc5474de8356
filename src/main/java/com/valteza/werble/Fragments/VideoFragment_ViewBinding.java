/*
 * Binds six views of a feed item layout into a VideoFragment and sends taps on the like icon to
 * the fragment's OnClick. Only the like icon gets a listener, so only its view is kept here to be
 * detached later. The other fields are looked up, type-checked and later cleared. unbind clears
 * the target first, so calling it a second time throws.
 */
package com.valteza.werble.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valteza.werble.R;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View ivLikeView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is absent from the
    // layout or the view found is not of the given class.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.iv_home_feed, "field 'videoView'", VideoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.iv_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'iv_thumbnail'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    // The like icon is looked up as a plain View first because the same reference is needed both
    // for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'OnClick'");
    target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.progressBar = null;
    target.iv_thumbnail = null;
    target.tv_like = null;
    target.iv_like = null;
    target.tv_username = null;

    // Detaching the listener drops the anonymous listener's hold on the fragment that it captured.
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
  }
}
