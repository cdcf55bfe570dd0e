/*
 * Binds the county picker from the source view tree into the activity's field. It also sends
 * clicks on the cancel and confirm buttons to the activity's one onClick, which tells them apart
 * by the View it receives. The button views are kept so that unbind can detach their listeners.
 * unbind then nulls every binding and may run only once.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.wheelview.CountyPickerLayout;

public class AreaChooseActivityBinder<T extends AreaChooseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can still reach this button to remove its listener.
   */
  private View cancelView;

  private View confirmView;

  public AreaChooseActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.countyPicker = finder.findRequiredViewAsType(source, R.id.county_picker, "field 'countyPicker'", CountyPickerLayout.class);
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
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
    // target is nulled as the last step of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.countyPicker = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
