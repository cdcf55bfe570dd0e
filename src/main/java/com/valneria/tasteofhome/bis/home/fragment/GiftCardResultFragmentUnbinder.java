/*
 * Binds a GiftCardResultFragment's list, empty-state image, text and container to its fields, and
 * clears them again on unbind. The constructor fills the four fields, and unbind nulls the same
 * four and then the target, so it may run only once.
 */
package com.valneria.tasteofhome.bis.home.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

// Generated code from Butter Knife. Do not modify!
public class GiftCardResultFragmentUnbinder<T extends GiftCardResultFragment> implements Unbinder {
  protected T target;

  public GiftCardResultFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.lvGiftWin = finder.findRequiredViewAsType(source, R.id.lv_gift_win, "field 'lvGiftWin'", ListView.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Here empty_view must be a LinearLayout; a view of another type fails the lookup with an
    // exception naming emptyView.
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The cleared target doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvGiftWin = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.emptyView = null;

    this.target = null;
  }
}
