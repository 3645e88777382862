/*
 * Finds MapActivity's toolbar action text, search box, map view, city label and result list by id
 * and assigns them to the activity's fields. unbind releases them again. The single-argument
 * constructor searches the window's decor view, so the layout must already be set. unbind may be
 * called only once; a second call throws IllegalStateException.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dralero.goddess.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here with the field name in the message, so
    // a layout mismatch stops binding immediately.
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target was detached above, so these assignments are the last use of the activity by this
    // binding.
    target.tvToolbarRight = null;
    target.etSearch = null;
    target.mapView = null;
    target.city = null;
    target.recyclerView = null;
  }
}
