/*
 * Binds NativePlaceActivity's views. The constructor looks up each id in source through Finder and
 * stores the title, original-address and new-address text views in the activity's fields. It also
 * wires the new-address view and btn_modify to the activity's onClick through debounced listeners.
 * unbind reverses all of this and can run only once per binder, because the cleared target is what
 * marks the bindings as gone.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class NativePlaceActivityBinder<T extends NativePlaceActivity> implements Unbinder {
  protected T target;

  private View viewSource;

  private View viewSource2;

  public NativePlaceActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrginAddress = finder.findRequiredViewAsType(source, R.id.tv_orgin_address, "field 'tvOrginAddress'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_new_address, "field 'tvNewAddress' and method 'onClick'");
    target.tvNewAddress = finder.castView(view, R.id.tv_new_address, "field 'tvNewAddress'", TextView.class);
    // Kept so unbind can detach the listener; the same view instance also fills tvNewAddress after
    // the cast above.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_modify, "method 'onClick'");
    viewSource2 = view;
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
    // target is nulled at the end of unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvOrginAddress = null;
    target.tvNewAddress = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;

    this.target = null;
  }
}
