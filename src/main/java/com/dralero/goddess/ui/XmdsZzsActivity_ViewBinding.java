/*
 * Connects XmdsZzsActivity's annotated fields and its onViewClicked handler to the views of a
 * layout, and unbind removes that link. The constructor looks up each id in the given source view,
 * casts it and stores it in the activity. The five clickable views also get a listener that
 * forwards to onViewClicked, and they are kept in private fields so unbind can detach those
 * listeners. After unbind the activity holds no references to these views.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class XmdsZzsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second unbind call is detected.
   */
  private XmdsZzsActivity target;

  /**
   * Kept only so unbind can remove the view's click listener, and the same holds for the four view
   * fields below.
   */
  private View tvFyhbView;

  private View tvLxView;

  private View tvQyView;

  private View tvSubmitView;

  private View tvZhanghuView;

  public XmdsZzsActivity_ViewBinding(XmdsZzsActivity target) {
    // With only an activity, the search covers its whole window decor view, so any view in the
    // content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public XmdsZzsActivity_ViewBinding(final XmdsZzsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another class. A layout mismatch therefore shows up at bind time, not later as a null
    // field.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once and then used twice: it is cast for the field and it gets the
    // listener, because it serves both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_fyhb, "field 'tvFyhb' and method 'onViewClicked'");
    target.tvFyhb = Utils.castView(view, R.id.tv_fyhb, "field 'tvFyhb'", TextView.class);
    tvFyhbView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has run past the last accepted click, which blocks rapid duplicate calls to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lx, "field 'tvLx' and method 'onViewClicked'");
    target.tvLx = Utils.castView(view, R.id.tv_lx, "field 'tvLx'", TextView.class);
    tvLxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qy, "field 'tvQy' and method 'onViewClicked'");
    target.tvQy = Utils.castView(view, R.id.tv_qy, "field 'tvQy'", TextView.class);
    tvQyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etJe = Utils.findRequiredViewAsType(source, R.id.et_je, "field 'etJe'", EditText.class);
    target.etQymc = Utils.findRequiredViewAsType(source, R.id.et_qymc, "field 'etQymc'", EditText.class);
    target.etFrxm = Utils.findRequiredViewAsType(source, R.id.et_frxm, "field 'etFrxm'", EditText.class);
    target.etFrsjh = Utils.findRequiredViewAsType(source, R.id.et_frsjh, "field 'etFrsjh'", EditText.class);
    target.etFrwxh = Utils.findRequiredViewAsType(source, R.id.et_frwxh, "field 'etFrwxh'", EditText.class);
    target.etQylxr = Utils.findRequiredViewAsType(source, R.id.et_qylxr, "field 'etQylxr'", EditText.class);
    target.etQylxrsjh = Utils.findRequiredViewAsType(source, R.id.et_qylxrsjh, "field 'etQylxrsjh'", EditText.class);
    target.etQylxrwxh = Utils.findRequiredViewAsType(source, R.id.et_qylxrwxh, "field 'etQylxrwxh'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhanghu, "field 'tvZhanghu' and method 'onViewClicked'");
    target.tvZhanghu = Utils.castView(view, R.id.tv_zhanghu, "field 'tvZhanghu'", TextView.class);
    tvZhanghuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    XmdsZzsActivity target = this.target;
    // A second call throws here instead of failing later on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on its views. Any use of them after unbind
    // throws a NullPointerException.
    target.multipleStatusView = null;
    target.tvTitle = null;
    target.tvFyhb = null;
    target.tvLx = null;
    target.tvQy = null;
    target.etJe = null;
    target.etQymc = null;
    target.etFrxm = null;
    target.etFrsjh = null;
    target.etFrwxh = null;
    target.etQylxr = null;
    target.etQylxrsjh = null;
    target.etQylxrwxh = null;
    target.tvSubmit = null;
    target.tvZhanghu = null;

    // Removes the listeners, whose anonymous classes capture target, so the views no longer keep
    // the activity reachable.
    tvFyhbView.setOnClickListener(null);
    tvFyhbView = null;
    tvLxView.setOnClickListener(null);
    tvLxView = null;
    tvQyView.setOnClickListener(null);
    tvQyView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvZhanghuView.setOnClickListener(null);
    tvZhanghuView = null;
  }
}
