/*
 * Attaches ChatMsgActivity's four view fields and the send button's listener under the given root.
 * unbind clears the fields and removes the listener, so the view tree no longer holds the
 * activity. The send listener ignores the clicked view and calls the onViewClicked that takes no
 * argument.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

/**
 * Binds the views of ChatMsgActivity and sends clicks on the send button to onViewClicked; one
 * instance serves one bind and one unbind.
 */
public class ChatMsgActivity_ViewBinding implements Unbinder {
  private ChatMsgActivity target;

  private View tvSendView;

  @UiThread
  public ChatMsgActivity_ViewBinding(ChatMsgActivity target) {
    // The one-argument form binds against the activity's whole window, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMsgActivity_ViewBinding(final ChatMsgActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChatMsgActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.swipeRefresh = null;
    target.rvRecycleview = null;
    target.etContent = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
