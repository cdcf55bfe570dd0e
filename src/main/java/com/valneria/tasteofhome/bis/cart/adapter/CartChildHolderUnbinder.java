/*
 * Wires the eleven views of one CartAdapter.ChildHolder row to the holder's fields: checkbox,
 * picture, name, description, price, minus and plus icons, count, delete text, and the info and
 * collect areas. Construction does every lookup up front. unbind sets each field back to null and
 * then drops the holder, so the views can no longer be reached through this object.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CartChildHolderUnbinder<T extends CartAdapter.ChildHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required. If the inflated row lacks any of these ids, or a view is not of the
   * named class, the constructor fails before the holder is usable.
   */
  public CartChildHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.llChildInfo = finder.findRequiredViewAsType(source, R.id.ll_child_info, "field 'llChildInfo'", LinearLayout.class);
    target.cbChild = finder.findRequiredViewAsType(source, R.id.cb_child, "field 'cbChild'", CheckBox.class);
    target.ivChild = finder.findRequiredViewAsType(source, R.id.iv_child, "field 'ivChild'", ImageView.class);
    target.tvChildName = finder.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    target.tvChildDesc = finder.findRequiredViewAsType(source, R.id.tv_child_desc, "field 'tvChildDesc'", TextView.class);
    target.tvChildPrice = finder.findRequiredViewAsType(source, R.id.tv_child_price, "field 'tvChildPrice'", TextView.class);
    target.ivReduce = finder.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.tvChildNumber = finder.findRequiredViewAsType(source, R.id.tv_child_number, "field 'tvChildNumber'", TextView.class);
    target.ivAdd = finder.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvChildDelete = finder.findRequiredViewAsType(source, R.id.tv_child_delete, "field 'tvChildDelete'", TextView.class);
    target.llChildCollect = finder.findRequiredViewAsType(source, R.id.ll_child_collect, "field 'llChildCollect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this check, because the last step below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llChildInfo = null;
    target.cbChild = null;
    target.ivChild = null;
    target.tvChildName = null;
    target.tvChildDesc = null;
    target.tvChildPrice = null;
    target.ivReduce = null;
    target.tvChildNumber = null;
    target.ivAdd = null;
    target.tvChildDelete = null;
    target.llChildCollect = null;

    // Cleared last, after the fields, so the state check above catches any later call.
    this.target = null;
  }
}
