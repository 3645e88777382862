/*
 * Connects ModifyPwdActivity's fields to views in its layout and sends clicks on the get-code and
 * submit views to the activity's onViewClicked. The constructor must run after the layout is set,
 * because every lookup is required and throws if its id is absent. unbind reverses all of it
 * exactly once: it clears the activity's fields and detaches both listeners.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can clear it. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private ModifyPwdActivity target;

  /**
   * These views are kept apart from the target's fields so unbind can still remove their listeners
   * after those fields are nulled.
   */
  private View tvGetcodeView;
  private View tvSubmitView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    View view;
    // One lookup serves both the tvGetcode field and the click listener. The message names both,
    // so an exception for a missing id says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetcode' and method 'onViewClicked'");
    target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    tvGetcodeView = view;
    // The debouncing listener drops a click that comes too soon after the previous one. Both
    // clickable views call the same onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGetcode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llGetcode'", LinearLayout.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    target.etRegisterPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_again, "field 'etRegisterPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.cbShowPwd = Utils.findRequiredViewAsType(source, R.id.cb_show_pwd, "field 'cbShowPwd'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // Throws on a repeat call instead of ignoring it, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPhone = null;
    target.etRegisterCode = null;
    target.tvGetcode = null;
    target.llGetcode = null;
    target.etRegisterPwd = null;
    target.etRegisterPwdAgain = null;
    target.tvSubmit = null;
    target.multipleStatusView = null;
    target.cbShowPwd = null;

    // Detaching the listeners drops the activity reference that each anonymous listener holds
    // through the final target parameter.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
