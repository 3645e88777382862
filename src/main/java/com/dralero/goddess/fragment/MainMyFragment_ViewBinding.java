/*
 * Connects MainMyFragment's view fields to the views of its layout and routes twenty-nine
 * clickable views to one handler, onViewClicked, which receives the view that was clicked. The
 * constructor must run before any of the target's fields are used. unbind reverses it: it nulls
 * every field the constructor set and clears every listener it added, and it may run only once.
 * After unbind the target's fields stay null, so fragment code that runs afterwards sees null.
 */
package com.dralero.goddess.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the header, badges and banner of MainMyFragment and sends clicks on the avatar, the
 * user-info row and every entry to onViewClicked, keeping each clickable view so unbind can remove
 * its listener.
 */
public class MainMyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value to detect a second call.
   */
  private MainMyFragment target;

  /**
   * Each View field from here on keeps one clicked view only so that unbind can clear its
   * listener; no other code in this class reads them.
   */
  private View civHeadView;

  private View llKtvipView;

  private View mianMyImproveInfoTvView;

  /**
   * Views bound only for a click, such as this row, have no field on the target, so this holder is
   * their only reference here.
   */
  private View llUserinfoView;

  private View tvTeamView;

  private View tvShwdView;

  private View tvWshdView;

  private View tvShgwdView;

  private View tvShjlView;

  private View tvWdspView;

  private View tvYmzxView;

  private View tvRqphbView;

  private View tvWdgzView;

  private View tvGzwdView;

  private View tvWdqbView;

  private View tvTxjlView;

  private View tvHcphscView;

  private View tvShoppingView;

  private View tvXmdsView;

  private View tvXmdsbmView;

  private View tvHqgsView;

  private View tvWdsxView;

  private View tvXqscView;

  private View tvMlshxView;

  private View tvXqbmxxView;

  private View tvWdqdView;

  private View tvTchdpView;

  private View tvRqphView;

  private View myMarriageTvView;

  /**
   * Meant to run on the main thread; source is the root view searched for each id.
   */
  @UiThread
  public MainMyFragment_ViewBinding(final MainMyFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found into it, stored in its
    // holder field, then given its listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, naming the
    // quoted field in the message, so a layout that drops any of these ids fails here at bind
    // time.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    // Found as a plain View first so that the same reference can be cast to the field's type and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civHead' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view under civ_head is not a CircleImageView.
    target.civHead = Utils.castView(view, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    civHeadView = view;
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until the main
    // thread runs the re-enable it posts after a click, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view itself; every click source here shares this one handler.
        target.onViewClicked(p0);
      }
    });
    // Display-only fields are bound and typed but given no listener, so unbind only nulls them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mVipTv = Utils.findRequiredViewAsType(source, R.id.main_my_vip_tv, "field 'mVipTv'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.my_top_banner, "field 'mBanner'", Banner.class);
    // The target field is named mVipLlyt while the id is ll_ktvip; the holder field follows the
    // id.
    view = Utils.findRequiredView(source, R.id.ll_ktvip, "field 'mVipLlyt' and method 'onViewClicked'");
    target.mVipLlyt = Utils.castView(view, R.id.ll_ktvip, "field 'mVipLlyt'", LinearLayout.class);
    llKtvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mian_my_improve_info_tv, "field 'mImproveInfoTv' and method 'onViewClicked'");
    target.mImproveInfoTv = Utils.castView(view, R.id.mian_my_improve_info_tv, "field 'mImproveInfoTv'", TextView.class);
    mianMyImproveInfoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast accepts MultipleStatusView or any subclass; any other type under this id throws.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // ivDl and ivHn are cast to TextView, as are mYys and mHhr, so these four ids must hold
    // TextViews in the layout.
    target.ivDl = Utils.findRequiredViewAsType(source, R.id.iv_dl, "field 'ivDl'", TextView.class);
    target.ivHn = Utils.findRequiredViewAsType(source, R.id.iv_hn, "field 'ivHn'", TextView.class);
    target.mYys = Utils.findRequiredViewAsType(source, R.id.iv_operator, "field 'mYys'", TextView.class);
    target.mHhr = Utils.findRequiredViewAsType(source, R.id.iv_partner, "field 'mHhr'", TextView.class);
    // From here on each entry is bound only for its click: the description names just the method,
    // and the target gets no field.
    view = Utils.findRequiredView(source, R.id.ll_userinfo, "method 'onViewClicked'");
    llUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team, "method 'onViewClicked'");
    tvTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shwd, "method 'onViewClicked'");
    tvShwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wshd, "method 'onViewClicked'");
    tvWshdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shgwd, "method 'onViewClicked'");
    tvShgwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shjl, "method 'onViewClicked'");
    tvShjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdsp, "method 'onViewClicked'");
    tvWdspView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ymzx, "method 'onViewClicked'");
    tvYmzxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_rqphb here and tv_rqph near the end are two distinct ids, each with its own holder and
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_rqphb, "method 'onViewClicked'");
    tvRqphbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdgz, "method 'onViewClicked'");
    tvWdgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gzwd, "method 'onViewClicked'");
    tvGzwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdqb, "method 'onViewClicked'");
    tvWdqbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txjl, "method 'onViewClicked'");
    tvTxjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hcphsc, "method 'onViewClicked'");
    tvHcphscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping, "method 'onViewClicked'");
    tvShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xmds, "method 'onViewClicked'");
    tvXmdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_xmdsbm is a separate id from tv_xmds just above, with its own holder.
    view = Utils.findRequiredView(source, R.id.tv_xmdsbm, "method 'onViewClicked'");
    tvXmdsbmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hqgs, "method 'onViewClicked'");
    tvHqgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdsx, "method 'onViewClicked'");
    tvWdsxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xqsc, "method 'onViewClicked'");
    tvXqscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mlshx, "method 'onViewClicked'");
    tvMlshxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xqbmxx, "method 'onViewClicked'");
    tvXqbmxxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdqd, "method 'onViewClicked'");
    tvWdqdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tchdp, "method 'onViewClicked'");
    tvTchdpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rqph, "method 'onViewClicked'");
    tvRqphView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click binding. A new entry needs a holder field, a binding here and a matching clear in
    // unbind, or its listener is never removed.
    view = Utils.findRequiredView(source, R.id.my_marriage_tv, "method 'onViewClicked'");
    myMarriageTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once only; afterwards the target's fields are null and the views keep no listener from
   * this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fields can still be nulled through it after this.target is
    // cleared.
    MainMyFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference means this binding object no longer keeps the fragment reachable.
    this.target = null;

    // Nulls exactly the seventeen target fields the constructor set.
    target.statusBar = null;
    target.ivToolbarLeft = null;
    target.toolbarTitle = null;
    target.ivToolbarRight = null;
    target.civHead = null;
    target.tvName = null;
    target.mVipTv = null;
    target.tvInfo = null;
    target.tvPhone = null;
    target.mBanner = null;
    target.mVipLlyt = null;
    target.mImproveInfoTv = null;
    target.multipleStatusView = null;
    target.ivDl = null;
    target.ivHn = null;
    target.mYys = null;
    target.mHhr = null;

    // Each listener is cleared before its holder is dropped. The listeners capture target, so a
    // view that outlived this binding would otherwise still reach the fragment.
    civHeadView.setOnClickListener(null);
    civHeadView = null;
    llKtvipView.setOnClickListener(null);
    llKtvipView = null;
    mianMyImproveInfoTvView.setOnClickListener(null);
    mianMyImproveInfoTvView = null;
    // This listener is cleared like the others, even though no target field holds the view.
    llUserinfoView.setOnClickListener(null);
    llUserinfoView = null;
    tvTeamView.setOnClickListener(null);
    tvTeamView = null;
    tvShwdView.setOnClickListener(null);
    tvShwdView = null;
    tvWshdView.setOnClickListener(null);
    tvWshdView = null;
    tvShgwdView.setOnClickListener(null);
    tvShgwdView = null;
    tvShjlView.setOnClickListener(null);
    tvShjlView = null;
    tvWdspView.setOnClickListener(null);
    tvWdspView = null;
    tvYmzxView.setOnClickListener(null);
    tvYmzxView = null;
    tvRqphbView.setOnClickListener(null);
    tvRqphbView = null;
    tvWdgzView.setOnClickListener(null);
    tvWdgzView = null;
    tvGzwdView.setOnClickListener(null);
    tvGzwdView = null;
    tvWdqbView.setOnClickListener(null);
    tvWdqbView = null;
    tvTxjlView.setOnClickListener(null);
    tvTxjlView = null;
    tvHcphscView.setOnClickListener(null);
    tvHcphscView = null;
    tvShoppingView.setOnClickListener(null);
    tvShoppingView = null;
    tvXmdsView.setOnClickListener(null);
    tvXmdsView = null;
    tvXmdsbmView.setOnClickListener(null);
    tvXmdsbmView = null;
    tvHqgsView.setOnClickListener(null);
    tvHqgsView = null;
    tvWdsxView.setOnClickListener(null);
    tvWdsxView = null;
    tvXqscView.setOnClickListener(null);
    tvXqscView = null;
    tvMlshxView.setOnClickListener(null);
    tvMlshxView = null;
    tvXqbmxxView.setOnClickListener(null);
    tvXqbmxxView = null;
    tvWdqdView.setOnClickListener(null);
    tvWdqdView = null;
    tvTchdpView.setOnClickListener(null);
    tvTchdpView = null;
    tvRqphView.setOnClickListener(null);
    tvRqphView = null;
    // Last holder; all 29 holders set in the constructor are cleared here, in the same order.
    myMarriageTvView.setOnClickListener(null);
    myMarriageTvView = null;
  }
}
