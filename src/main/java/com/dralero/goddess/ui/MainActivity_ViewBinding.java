/*
 * Binds MainActivity's view fields: it finds the pager, the bottom navigation, an image view and
 * four radio buttons by id in a view tree and stores them on the activity. unbind later sets them
 * back to null. The one-argument constructor searches the window's decor view, so it can only run
 * after the activity has set its content view. unbind clears the stored target first, so each
 * binding can be released exactly once.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dralero.goddess.R;
import com.dralero.goddess.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the whole window as the search root, so every id below must exist somewhere in the layout
   * the activity has set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing or the view is not of the
    // requested class. Binding therefore fails as a whole rather than leaving some fields null.
    target.vpActivityMain = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpActivityMain'", NoScrollViewPager.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.rbSp = Utils.findRequiredViewAsType(source, R.id.rb_sp, "field 'rbSp'", RadioButton.class);
    target.rbZy = Utils.findRequiredViewAsType(source, R.id.rb_zy, "field 'rbZy'", RadioButton.class);
    target.rbXx = Utils.findRequiredViewAsType(source, R.id.rb_xx, "field 'rbXx'", RadioButton.class);
    target.rbWd = Utils.findRequiredViewAsType(source, R.id.rb_wd, "field 'rbWd'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity stop holding the old view tree through its
    // fields.
    target.vpActivityMain = null;
    target.navigation = null;
    target.ivVideo = null;
    target.rbSp = null;
    target.rbZy = null;
    target.rbXx = null;
    target.rbWd = null;
  }
}
