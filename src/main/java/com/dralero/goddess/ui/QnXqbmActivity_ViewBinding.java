/*
 * Assigns QnXqbmActivity's two view fields from a root view and clears them in unbind. With no
 * click bindings, only the target reference is kept. The one-argument constructor searches the
 * window's decor view, so the content view must already be set.
 */
package com.dralero.goddess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class QnXqbmActivity_ViewBinding implements Unbinder {
  private QnXqbmActivity target;

  public QnXqbmActivity_ViewBinding(QnXqbmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QnXqbmActivity_ViewBinding(QnXqbmActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvRecycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QnXqbmActivity target = this.target;
    // A second unbind fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.rvRecycleview = null;
  }
}
