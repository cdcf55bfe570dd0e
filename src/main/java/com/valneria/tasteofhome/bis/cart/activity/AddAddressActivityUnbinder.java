/*
 * Wires AddAddressActivity's views. The constructor looks up six required views by id and stores
 * them in the activity's fields. It then gives the area row and the save button a debouncing click
 * listener that forwards to the activity's onClick(View). unbind reverses all of this: it clears
 * those fields and both listeners, and it can run only once per binding.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

/**
 * Binds the form fields of AddAddressActivity and sends clicks on ll_area and btn_save to
 * onClick(View).
 */
public class AddAddressActivityUnbinder<T extends AddAddressActivity> implements Unbinder {
  /**
   * This becomes null after unbind and marks that the bindings are cleared.
   */
  protected T target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View llAreaView;

  private View btnSaveView;

  public AddAddressActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llAac = finder.findRequiredViewAsType(source, R.id.ll_aac, "field 'llAac'", LinearLayout.class);
    target.tvArea = finder.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // findRequiredView throws when the id is missing, so the listener is never set on a null view.
    view = finder.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    llAreaView = view;
    // DebouncingOnClickListener ignores clicks that follow too soon after one it has passed on, so
    // a quick double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llAac = null;
    target.tvArea = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;

    llAreaView.setOnClickListener(null);
    llAreaView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
