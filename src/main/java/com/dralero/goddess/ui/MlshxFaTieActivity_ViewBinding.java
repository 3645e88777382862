/*
 * Connects MlshxFaTieActivity's four view fields to their views by id and sends clicks on the
 * submit view to onViewClicked. A required view that is missing makes the lookup fail, and the
 * error names the field. unbind clears these references and may run only once.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class MlshxFaTieActivity_ViewBinding implements Unbinder {
  private MlshxFaTieActivity target;

  private View tvSubmitView;

  public MlshxFaTieActivity_ViewBinding(MlshxFaTieActivity target) {
    // With no source view given, the activity window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MlshxFaTieActivity_ViewBinding(final MlshxFaTieActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.cbGk = Utils.findRequiredViewAsType(source, R.id.cb_gk, "field 'cbGk'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
    // DebouncingOnClickListener ignores quick repeat taps, which keeps a double tap from starting
    // two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MlshxFaTieActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.etContent = null;
    target.mPhotosSnpl = null;
    target.cbGk = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
