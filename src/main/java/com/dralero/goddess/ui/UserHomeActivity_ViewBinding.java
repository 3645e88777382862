/*
 * Connects UserHomeActivity's annotated view fields to views in its layout and later clears them.
 * The constructor looks up each id under a root view, checks that it is present and of the
 * expected type, and assigns the matching field. unbind sets the same fields back to null and
 * drops the activity reference, and only one unbind is allowed.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dralero.goddess.R;
import com.dralero.goddess.view.NoScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHomeActivity_ViewBinding implements Unbinder {
  private UserHomeActivity target;

  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // The activity's decor view is used as the root, so any view in the window carrying these ids
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public UserHomeActivity_ViewBinding(UserHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type, and the
    // quoted field name goes into the error message. A failure on any line therefore stops the
    // lines after it.
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", CommonTabLayout.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvGz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tvGz'", TextView.class);
    target.tvHz = Utils.findRequiredViewAsType(source, R.id.tv_hz, "field 'tvHz'", TextView.class);
    target.tvSc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tvSc'", TextView.class);
    target.tvGzBtn = Utils.findRequiredViewAsType(source, R.id.tv_gz_btn, "field 'tvGzBtn'", TextView.class);
    target.tvPminfo = Utils.findRequiredViewAsType(source, R.id.tv_pminfo, "field 'tvPminfo'", TextView.class);
    target.tvLiaotian = Utils.findRequiredViewAsType(source, R.id.tv_liaotian, "field 'tvLiaotian'", TextView.class);
    target.mVipTv = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mVipTv'", TextView.class);
    target.mGuardTv = Utils.findRequiredViewAsType(source, R.id.user_home_guard_tv, "field 'mGuardTv'", TextView.class);
    target.mSendFlowerTv = Utils.findRequiredViewAsType(source, R.id.user_home_send_flower_tv, "field 'mSendFlowerTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserHomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer holds the activity.
    this.target = null;

    target.commonTabLayout = null;
    target.ivToolbarRight = null;
    target.viewPager = null;
    target.ivTopBg = null;
    target.civHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvGz = null;
    target.tvHz = null;
    target.tvSc = null;
    target.tvGzBtn = null;
    target.tvPminfo = null;
    target.tvLiaotian = null;
    target.mVipTv = null;
    target.mGuardTv = null;
    target.mSendFlowerTv = null;
  }
}
