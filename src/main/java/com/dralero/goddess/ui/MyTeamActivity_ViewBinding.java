/*
 * Binds MyTeamActivity's four display views to its fields and attaches a debounced click listener
 * to five views, each passing the clicked view to the activity's onViewClicked. The five clickable
 * views are kept in fields here because the activity has no fields for them, and unbind needs them
 * to detach the listeners. unbind may run at most once: it nulls target first and throws on a
 * repeat call.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * The only reference to the back view. unbind uses it to remove the view's listener.
   */
  private View myTeamBackView;
  private View teamInviteUserView;
  private View teamVipUserView;
  private View teamInviteDotoView;
  private View teamInvitePriceView;

  /**
   * Searches from the decor view, so setContentView must come first. Every lookup throws if its id
   * is absent.
   */
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.team_invite_price_tv, "field 'mPriceTv'", TextView.class);
    target.mInviteNumTv = Utils.findRequiredViewAsType(source, R.id.team_invite_num_tv, "field 'mInviteNumTv'", TextView.class);
    target.mVipNumTv = Utils.findRequiredViewAsType(source, R.id.team_vip_num_tv, "field 'mVipNumTv'", TextView.class);
    View view;
    // The message names only the method, since no field holds this view. It appears in the
    // exception when the id is missing.
    view = Utils.findRequiredView(source, R.id.my_team_back_iv, "method 'onViewClicked'");
    myTeamBackView = view;
    // The debounced listener ignores a click that arrives too soon after the previous one, so a
    // double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_invite_user_llyt, "method 'onViewClicked'");
    teamInviteUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_vip_user_llyt, "method 'onViewClicked'");
    teamVipUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_invite_doto_tv, "method 'onViewClicked'");
    teamInviteDotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_invite_price_llyt, "method 'onViewClicked'");
    teamInvitePriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrCodeIv = null;
    target.mPriceTv = null;
    target.mInviteNumTv = null;
    target.mVipNumTv = null;

    // Removing each listener releases the anonymous listener's hold on the activity through the
    // final target parameter.
    myTeamBackView.setOnClickListener(null);
    myTeamBackView = null;
    teamInviteUserView.setOnClickListener(null);
    teamInviteUserView = null;
    teamVipUserView.setOnClickListener(null);
    teamVipUserView = null;
    teamInviteDotoView.setOnClickListener(null);
    teamInviteDotoView = null;
    teamInvitePriceView.setOnClickListener(null);
    teamInvitePriceView = null;
  }
}
