/*
 * Binds SetupActivity's three view fields and sends clicks from seven rows to its single onClick,
 * then undoes both in unbind. Each clickable row is kept in its own field so unbind can remove
 * that row's listener later. Listeners are DebouncingOnClickListener instances, which filter out
 * repeat clicks arriving in quick succession. The one-argument constructor looks views up in the
 * activity's decor view, and unbind may run only once.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class SetupActivity_ViewBinding implements Unbinder {
  private SetupActivity target;

  /**
   * Each View field holds one clickable row only so unbind can detach its listener; all are null
   * after unbind.
   */
  private View loginPwdView;

  private View exitView;

  private View gywmView;

  private View qlhcView;

  private View versionView;

  private View yjfkView;

  private View tzkgView;

  public SetupActivity_ViewBinding(SetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call its onClick.
   */
  public SetupActivity_ViewBinding(final SetupActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.ivTzkg = Utils.findRequiredViewAsType(source, R.id.iv_tzkg, "field 'ivTzkg'", ImageView.class);
    // One local is reused for every lookup; the field assigned after each lookup is what keeps the
    // reference.
    View view;
    // "method 'onClick'" is the description used in the exception if this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onClick'");
    loginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes on the clicked view itself, so onClick tells rows apart by getId.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gywm, "method 'onClick'");
    gywmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qlhc, "method 'onClick'");
    qlhcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yjfk, "method 'onClick'");
    yjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tzkg, "method 'onClick'");
    tzkgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are released first, then each row's listener is removed so the
    // rows no longer call into the activity.
    target.multipleStatusView = null;
    target.tvVersion = null;
    target.ivTzkg = null;

    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    gywmView.setOnClickListener(null);
    gywmView = null;
    qlhcView.setOnClickListener(null);
    qlhcView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    yjfkView.setOnClickListener(null);
    yjfkView = null;
    tzkgView.setOnClickListener(null);
    tzkgView = null;
  }
}
