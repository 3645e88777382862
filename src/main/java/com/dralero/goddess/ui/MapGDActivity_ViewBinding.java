/*
 * Binds MapGDActivity's search box, toolbar search text, city label and result list by id. It also
 * routes clicks on the toolbar text to onViewClicked through a debounced listener. The clicked
 * view is kept in a field so unbind can detach its listener. The map view is not bound here; the
 * activity looks it up itself. unbind may run only once.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;

public class MapGDActivity_ViewBinding implements Unbinder {
  private MapGDActivity target;

  private View view7f0804cd;

  public MapGDActivity_ViewBinding(MapGDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapGDActivity_ViewBinding(final MapGDActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", EditText.class);
    // The same view serves as both the search field and the click source. It is found first and
    // then cast, so a wrong type throws naming the field.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.tv_toolbar_right, "field 'search'", TextView.class);
    view7f0804cd = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap starts one search instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MapGDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.search = null;
    target.city = null;
    target.recyclerView = null;

    // Removing the listener keeps the view from calling back into the released activity.
    view7f0804cd.setOnClickListener(null);
    view7f0804cd = null;
  }
}
