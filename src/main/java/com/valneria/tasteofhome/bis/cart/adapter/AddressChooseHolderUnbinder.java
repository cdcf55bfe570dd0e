/*
 * Binds the six views of an AddressChooseAdapter.ViewHolder (name, phone, address, choose toggle,
 * edit and delete) from a layout, and later releases them. The constructor fills the holder's
 * fields at once and unbind clears them, so unbind must come after construction and works only
 * once.
 */
package com.valneria.tasteofhome.bis.cart.adapter;

import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class AddressChooseHolderUnbinder<T extends AddressChooseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup goes through finder by resource id in source. A missing view, or one of the wrong
   * class, fails here with the quoted field name in the message rather than leaving a null field.
   */
  public AddressChooseHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tbAddressChoose = finder.findRequiredViewAsType(source, R.id.tb_address_choose, "field 'tbAddressChoose'", ToggleButton.class);
    target.tvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. It is nulled at the end of unbind, so a second call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tbAddressChoose = null;
    target.tvEdit = null;
    target.tvDelete = null;

    this.target = null;
  }
}
