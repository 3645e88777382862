/*
 * Finds MessageDetailsActivity's status view and its three message text views by id and stores
 * them on the activity. unbind clears them again. The single-argument constructor uses the
 * window's decor view, so the content view must be set first. unbind is allowed once; a second
 * call throws.
 */
package com.dralero.goddess.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralero.goddess.R;
import com.dralero.goddess.view.MultipleStatusView;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
  private MessageDetailsActivity target;

  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a MultipleStatusView, throws here with the field name,
    // so binding never completes partially.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mMsgTitleTv = Utils.findRequiredViewAsType(source, R.id.message_title_tv, "field 'mMsgTitleTv'", TextView.class);
    target.mMsgTimeTv = Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'mMsgTimeTv'", TextView.class);
    target.mMsgContentTv = Utils.findRequiredViewAsType(source, R.id.message_content_tv, "field 'mMsgContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these drops the activity's references to the detail views once the binding is
    // released.
    target.multipleStatusView = null;
    target.mMsgTitleTv = null;
    target.mMsgTimeTv = null;
    target.mMsgContentTv = null;
  }
}
