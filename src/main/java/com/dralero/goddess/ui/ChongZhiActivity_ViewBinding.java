/*
 * Binds ChongZhiActivity's views by id from a root view into the activity's fields and sends
 * clicks on tv_cz_btn to the activity's onViewClicked(). The one-argument constructor uses the
 * window's decor view as that root. unbind() reverses the work once: it clears the fields and
 * detaches the listener, and a second call throws.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class ChongZhiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null here means the bindings are already released.
   */
  private ChongZhiActivity target;

  /**
   * Kept only so unbind() can detach the listener, since the activity has no field for this
   * button.
   */
  private View tvCzBtnView;

  public ChongZhiActivity_ViewBinding(ChongZhiActivity target) {
    // Searches the decor view, so the activity's layout must already be set or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ChongZhiActivity_ViewBinding(final ChongZhiActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has a different type, and the quoted description
    // names the field in the error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.rbZfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rbZfb'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_cz_btn, "method 'onViewClicked'");
    tvCzBtnView = view;
    // The debouncing listener drops a repeat click that lands right after the first, so a double
    // tap does not call onViewClicked() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChongZhiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.etMoney = null;
    target.rbZfb = null;
    target.rbWx = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    tvCzBtnView.setOnClickListener(null);
    tvCzBtnView = null;
  }
}
