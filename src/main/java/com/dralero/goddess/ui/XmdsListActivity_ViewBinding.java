/*
 * Looks up the activity's views inside a source view, assigns them to XmdsListActivity's fields
 * and attaches click listeners that forward to onViewClicked2 for tv_sheng, tv_shi and tv_qu, and
 * to onViewClicked for tv_qgpm, tv_bm, tv_zzs and tv_gz. Each clickable view is also kept in a
 * private field so unbind can detach its listener later. unbind clears the activity's view fields
 * and these references, and a second call throws IllegalStateException.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class XmdsListActivity_ViewBinding implements Unbinder {
  private XmdsListActivity target;

  private View view2131231884;

  private View view2131231889;

  private View view2131231866;

  private View view2131231857;

  private View view2131231710;

  private View view2131232019;

  private View view2131231771;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public XmdsListActivity_ViewBinding(XmdsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XmdsListActivity_ViewBinding(final XmdsListActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // another type.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    // tv_sheng fills a field and gets a click route, so one lookup serves both and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onViewClicked2'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    view2131231884 = view;
    // doClick forwards the tapped view itself, so its id selects the branch inside onViewClicked2.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shi, "field 'tvShi' and method 'onViewClicked2'");
    target.tvShi = Utils.castView(view, R.id.tv_shi, "field 'tvShi'", TextView.class);
    view2131231889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qu, "field 'tvQu' and method 'onViewClicked2'");
    target.tvQu = Utils.castView(view, R.id.tv_qu, "field 'tvQu'", TextView.class);
    view2131231866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    // mGuangGaoIv gets no listener here; initData sets its click handler after each successful
    // load.
    target.mGuangGaoIv = Utils.findRequiredViewAsType(source, R.id.top_guanggao_iv, "field 'mGuangGaoIv'", ImageView.class);
    // These four views have no field in the activity, only a click route to onViewClicked, so the
    // private references below are the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.tv_qgpm, "method 'onViewClicked'");
    view2131231857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bm, "method 'onViewClicked'");
    view2131231710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zzs, "method 'onViewClicked'");
    view2131232019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gz, "method 'onViewClicked'");
    view2131231771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XmdsListActivity target = this.target;
    // target doubles as the bound flag: clearing it right after this check makes any later unbind
    // throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
    target.tvSheng = null;
    target.tvShi = null;
    target.tvQu = null;
    target.mGuangGaoIv = null;

    // Removing each listener drops its hold on target, since every listener calls back into the
    // activity.
    view2131231884.setOnClickListener(null);
    view2131231884 = null;
    view2131231889.setOnClickListener(null);
    view2131231889 = null;
    view2131231866.setOnClickListener(null);
    view2131231866 = null;
    view2131231857.setOnClickListener(null);
    view2131231857 = null;
    view2131231710.setOnClickListener(null);
    view2131231710 = null;
    view2131232019.setOnClickListener(null);
    view2131232019 = null;
    view2131231771.setOnClickListener(null);
    view2131231771 = null;
  }
}
