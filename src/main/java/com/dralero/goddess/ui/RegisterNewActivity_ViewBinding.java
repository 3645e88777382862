/*
 * Connects RegisterNewActivity to its layout. The constructor looks up each view under a root
 * view, stores it in the activity's matching field, and gives the eight clickable views a listener
 * that forwards to onViewClicked. The clickable views are also kept here so unbind can detach
 * their listeners and clear every reference, after which this binding cannot be used again.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class RegisterNewActivity_ViewBinding implements Unbinder {
  private RegisterNewActivity target;

  /**
   * One reference per clickable view, including the two buttons that have no field on the
   * activity; unbind needs these to remove the listeners.
   */
  private View hyflView;
  private View xbView;
  private View csnyView;
  private View hyzkView;
  private View xjzdView;
  private View txLlytView;
  private View jumpView;
  private View perfectView;

  /**
   * Binds against the window's decor view, so every view in the activity's content can be found.
   */
  public RegisterNewActivity_ViewBinding(RegisterNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from source; the quoted description names the field and
   * method, so that error points to what needed the view.
   */
  public RegisterNewActivity_ViewBinding(final RegisterNewActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.register_new_hyfl_tv, "field 'mHyflTv' and method 'onViewClicked'");
    target.mHyflTv = Utils.castView(view, R.id.register_new_hyfl_tv, "field 'mHyflTv'", TextView.class);
    hyflView = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked sees them. Every
    // clickable view gets this same forwarding code, and onViewClicked tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_new_xb_tv, "field 'mXbTv' and method 'onViewClicked'");
    target.mXbTv = Utils.castView(view, R.id.register_new_xb_tv, "field 'mXbTv'", TextView.class);
    xbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_new_csny_tv, "field 'mCsnyTv' and method 'onViewClicked'");
    target.mCsnyTv = Utils.castView(view, R.id.register_new_csny_tv, "field 'mCsnyTv'", TextView.class);
    csnyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The name field and the avatar image are only looked up, with no click handling.
    target.mNcEdt = Utils.findRequiredViewAsType(source, R.id.register_new_nc_edt, "field 'mNcEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_new_hyzk_tv, "field 'mHyzkTv' and method 'onViewClicked'");
    target.mHyzkTv = Utils.castView(view, R.id.register_new_hyzk_tv, "field 'mHyzkTv'", TextView.class);
    hyzkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_new_xjzd_tv, "field 'mXjzdTv' and method 'onViewClicked'");
    target.mXjzdTv = Utils.castView(view, R.id.register_new_xjzd_tv, "field 'mXjzdTv'", TextView.class);
    xjzdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_new_tx_llyt, "field 'mTxLlyt' and method 'onViewClicked'");
    target.mTxLlyt = Utils.castView(view, R.id.register_new_tx_llyt, "field 'mTxLlyt'", LinearLayout.class);
    txLlytView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mHeadCiv = Utils.findRequiredViewAsType(source, R.id.register_new_tx_civ, "field 'mHeadCiv'", CircleImageView.class);
    // These two buttons have no field on the activity, so only the listener is bound;
    // onViewClicked maps them to goToNextPage with 1 or 2.
    view = Utils.findRequiredView(source, R.id.register_new_jump_tv, "method 'onViewClicked'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_new_perfect_tv, "method 'onViewClicked'");
    perfectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field first makes a second call fail at the
    // check below instead of clearing twice.
    RegisterNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mHyflTv = null;
    target.mXbTv = null;
    target.mCsnyTv = null;
    target.mNcEdt = null;
    target.mHyzkTv = null;
    target.mXjzdTv = null;
    target.mTxLlyt = null;
    target.mHeadCiv = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    hyflView.setOnClickListener(null);
    hyflView = null;
    xbView.setOnClickListener(null);
    xbView = null;
    csnyView.setOnClickListener(null);
    csnyView = null;
    hyzkView.setOnClickListener(null);
    hyzkView = null;
    xjzdView.setOnClickListener(null);
    xjzdView = null;
    txLlytView.setOnClickListener(null);
    txLlytView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
    perfectView.setOnClickListener(null);
    perfectView = null;
  }
}
