/*
 * Binds FeedBackNewActivity's status view, two text fields and three radio buttons, and sends a
 * debounced click on the submit button to the no-argument onViewClicked. unbind nulls the six
 * fields, then removes the submit listener through its own submitView reference, since the
 * activity has no field for that button. A second unbind throws.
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

public class FeedBackNewActivity_ViewBinding implements Unbinder {
  private FeedBackNewActivity target;

  private View submitView;

  /**
   * With only the activity given, the decor view is the search root, so the layout must already be
   * set.
   */
  public FeedBackNewActivity_ViewBinding(FeedBackNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackNewActivity_ViewBinding(final FeedBackNewActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rbYhjy = Utils.findRequiredViewAsType(source, R.id.rb_yhjy, "field 'rbYhjy'", RadioButton.class);
    target.rbGnyc = Utils.findRequiredViewAsType(source, R.id.rb_gnyc, "field 'rbGnyc'", RadioButton.class);
    target.rbQtwt = Utils.findRequiredViewAsType(source, R.id.rb_qtwt, "field 'rbQtwt'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler takes no view, so the clicked view passed in by the listener is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.etContent = null;
    target.etPhone = null;
    target.rbYhjy = null;
    target.rbGnyc = null;
    target.rbQtwt = null;

    // Removing the listener cuts the only path from the button back to the activity through the
    // captured target.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
