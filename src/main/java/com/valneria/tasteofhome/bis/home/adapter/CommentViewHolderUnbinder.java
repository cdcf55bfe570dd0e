/*
 * Binds a CommentAdapter holder to its avatar image, its name, comment and comment-info texts and
 * its rating bar by finding each required id in source through the Finder, each cast to its
 * declared widget type. unbind later nulls all five fields and forgets the holder.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CommentViewHolderUnbinder<T extends CommentAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public CommentViewHolderUnbinder(T target, Finder finder, Object source) {
    // Stored before the lookups so that unbind reaches the same holder later.
    this.target = target;

    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommentInfo = finder.findRequiredViewAsType(source, R.id.tv_comment_info, "field 'tvCommentInfo'", TextView.class);
    target.rbDesc = finder.findRequiredViewAsType(source, R.id.rb_desc, "field 'rbDesc'", RatingBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.tvName = null;
    target.tvComment = null;
    target.tvCommentInfo = null;
    target.rbDesc = null;

    this.target = null;
  }
}
