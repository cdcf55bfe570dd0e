/*
 * Binds the five views of one gift-win row into a GiftWinAdapter.ViewHolder and later releases
 * them. Each holder gets its own unbinder. The constructor assigns owner, type and progress texts,
 * the progress bar and the action button from source, and unbind nulls them and the target, after
 * which a further unbind throws.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

// Generated code from Butter Knife. Do not modify!
public class GiftWinViewHolderUnbinder<T extends GiftWinAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GiftWinViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvOwner = finder.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    // pb_gc must be a ProgressBar; a missing id or another view type fails the lookup with an
    // exception naming the field.
    target.pbGc = finder.findRequiredViewAsType(source, R.id.pb_gc, "field 'pbGc'", ProgressBar.class);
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
