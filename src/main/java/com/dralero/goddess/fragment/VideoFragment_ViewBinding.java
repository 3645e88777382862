/*
 * Binds each of VideoFragment's view fields, the player, drawer, header texts, author and guardian
 * avatars and the view count label, to views in its layout by id. No click handlers are attached
 * here. unbind sets every bound field back to null and can be called only once.
 */
package com.dralero.goddess.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MyVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it, which makes a second unbind throw.
   */
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; the quoted description names the
    // field in the error if it is missing.
    target.txvVideo = Utils.findRequiredViewAsType(source, R.id.txv_video, "field 'txvVideo'", MyVideoPlayer.class);
    target.rlBackRight = Utils.findRequiredViewAsType(source, R.id.rl_back_right, "field 'rlBackRight'", RelativeLayout.class);
    target.dlBackPlay = Utils.findRequiredViewAsType(source, R.id.dl_back_play, "field 'dlBackPlay'", DrawerLayout.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.civShb1 = Utils.findRequiredViewAsType(source, R.id.civ_shb1, "field 'civShb1'", CircleImageView.class);
    target.civShb2 = Utils.findRequiredViewAsType(source, R.id.civ_shb2, "field 'civShb2'", CircleImageView.class);
    target.civShb3 = Utils.findRequiredViewAsType(source, R.id.civ_shb3, "field 'civShb3'", CircleImageView.class);
    target.civShb4 = Utils.findRequiredViewAsType(source, R.id.civ_shb4, "field 'civShb4'", CircleImageView.class);
    target.civShb5 = Utils.findRequiredViewAsType(source, R.id.civ_shb5, "field 'civShb5'", CircleImageView.class);
    target.tvBfl = Utils.findRequiredViewAsType(source, R.id.tv_bofangliang, "field 'tvBfl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, VideoFragment's null checks on txvVideo skip the player calls in its visibility
    // and lifecycle methods.
    target.txvVideo = null;
    target.rlBackRight = null;
    target.dlBackPlay = null;
    target.civHead = null;
    target.tvName = null;
    target.tvTitle = null;
    target.civShb1 = null;
    target.civShb2 = null;
    target.civShb3 = null;
    target.civShb4 = null;
    target.civShb5 = null;
    target.tvBfl = null;
  }
}
