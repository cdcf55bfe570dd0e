/*
 * Looks up the four views of a message item in a source view and stores them in the fields of a
 * MessageAdapter.ViewHolder; unbind nulls them again.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class MessageViewHolderUnbinder<T extends MessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: ButterKnife's Finder throws if the id is missing or the view has
   * another type, and its error message uses the quoted field name.
   */
  public MessageViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivShowImg = finder.findRequiredViewAsType(source, R.id.iv_show_img, "field 'ivShowImg'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlContainer = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvMsgNum = finder.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may be called only once per binding, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShowImg = null;
    target.tvTitle = null;
    target.rlContainer = null;
    target.tvMsgNum = null;

    this.target = null;
  }
}
