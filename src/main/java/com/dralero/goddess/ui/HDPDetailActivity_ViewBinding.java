/*
 * Binds HDPDetailActivity's status view, image view and four text views to their layout ids, and
 * nulls them in unbind. The one-argument constructor uses the activity's decor view, so it is
 * valid only after setContentView. Each lookup throws if the id is absent or the view is not the
 * declared type, and the quoted field name appears in that error.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class HDPDetailActivity_ViewBinding implements Unbinder {
  private HDPDetailActivity target;

  public HDPDetailActivity_ViewBinding(HDPDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HDPDetailActivity_ViewBinding(HDPDetailActivity target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.etDpmc = Utils.findRequiredViewAsType(source, R.id.et_dpmc, "field 'etDpmc'", TextView.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", TextView.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", TextView.class);
  }

  @Override
  public void unbind() {
    HDPDetailActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.multipleStatusView = null;
    target.ivImage = null;
    target.etDpmc = null;
    target.etSjh = null;
    target.tvDz = null;
    target.etXxdz = null;
  }
}
