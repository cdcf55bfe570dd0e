/*
 * Binds AddressChooseActivity's title, loading layout and list, and forwards list item clicks by
 * position to OnItemClick(int). unbind clears the three fields, the item listener and then the
 * target, so calling it twice throws.
 */
package com.valneria.tasteofhome.bis.cart.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

/**
 * Binds the views of AddressChooseActivity and sends item clicks on lv_ac to OnItemClick(int).
 * The position is the list's own, so it counts the blank header the activity adds.
 */
public class AddressChooseActivityUnbinder<T extends AddressChooseActivity> implements Unbinder {
  protected T target;

  private View lvAcView;

  public AddressChooseActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    // One lookup serves both the lv field and the item listener. castView throws if the view is
    // not a ListView.
    view = finder.findRequiredView(source, R.id.lv_ac, "field 'lv' and method 'OnItemClick'");
    target.lv = finder.castView(view, R.id.lv_ac, "field 'lv'", ListView.class);
    lvAcView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Only the position is passed on; the row view and the row id are dropped.
        target.OnItemClick(position);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.loadView = null;
    target.lv = null;

    ((AdapterView<?>) lvAcView).setOnItemClickListener(null);
    lvAcView = null;

    this.target = null;
  }
}
