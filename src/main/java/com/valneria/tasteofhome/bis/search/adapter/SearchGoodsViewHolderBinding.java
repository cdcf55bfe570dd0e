/*
 * Fills a SearchGoodsAdapter.ViewHolder's number and name text views by id from a row view, and
 * nulls both on unbind. Calling unbind a second time throws.
 */
package com.valneria.tasteofhome.bis.search.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class SearchGoodsViewHolderBinding<T extends SearchGoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SearchGoodsViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvShowNumber = finder.findRequiredViewAsType(source, R.id.tv_show_number, "field 'tvShowNumber'", TextView.class);
    target.tvShowName = finder.findRequiredViewAsType(source, R.id.tv_show_name, "field 'tvShowName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShowNumber = null;
    target.tvShowName = null;

    // Nulling target last is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
