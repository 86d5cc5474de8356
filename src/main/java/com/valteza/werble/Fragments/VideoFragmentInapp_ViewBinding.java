/*
 * Binds the VideoView with id iv_home_feed into the videoView field of a VideoFragmentInapp, and
 * fails at once if the layout lacks that view or it is of another type. unbind clears the field
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.valteza.werble.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valteza.werble.R;

public class VideoFragmentInapp_ViewBinding implements Unbinder {
  private VideoFragmentInapp target;

  @UiThread
  public VideoFragmentInapp_ViewBinding(VideoFragmentInapp target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.iv_home_feed, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragmentInapp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
