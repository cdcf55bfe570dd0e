/*
 * Binds a GiftCardAdapter holder to its owner, type and progress texts, its progress bar and its
 * action button, each looked up as a required view in source by the Finder. unbind clears those
 * five fields and drops the holder.
 */
package com.valneria.tasteofhome.bis.home.adapter;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class GiftCardViewHolderUnbinder<T extends GiftCardAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  public GiftCardViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvOwner = finder.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.pbGc = finder.findRequiredViewAsType(source, R.id.pb_gc, "field 'pbGc'", ProgressBar.class);
    // Fetched as a Button, so the view under this id must be one, or the typed lookup fails.
    target.btnAction = finder.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOwner = null;
    target.tvType = null;
    target.tvProgress = null;
    target.pbGc = null;
    target.btnAction = null;

    this.target = null;
  }
}
