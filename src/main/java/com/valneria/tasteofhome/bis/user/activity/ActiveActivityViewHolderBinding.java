/*
 * Looks up the avatar image, name text and card-id text inside source and stores them on an
 * ActiveActivity.ViewHolder. unbind clears those fields and the stored target.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class ActiveActivityViewHolderBinding<T extends ActiveActivity.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws with the quoted field description if the id is missing or the view has
   * another type, so the layout behind source must contain all three views.
   */
  public ActiveActivityViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardId = finder.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is nulled as the last step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvCardId = null;

    this.target = null;
  }
}
