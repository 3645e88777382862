/*
 * Binds PrepareActivity's video player field to its layout view and clears it on unbind.
 */
package com.dralero.goddess.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MyVideoPlayer;

public class PrepareActivity_ViewBinding implements Unbinder {
  private PrepareActivity target;

  public PrepareActivity_ViewBinding(PrepareActivity target) {
    // The view is looked up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrepareActivity_ViewBinding(PrepareActivity target, View source) {
    this.target = target;

    // Throws if mp_video is missing or is not a MyVideoPlayer.
    target.mpVideo = Utils.findRequiredViewAsType(source, R.id.mp_video, "field 'mpVideo'", MyVideoPlayer.class);
  }

  @Override
  public void unbind() {
    PrepareActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mpVideo = null;
  }
}
