/*
 * Binds the edit screen's title, toolbar, text field and button into the activity, and sends
 * clicks on both et_edit_home and btn_nick to onClick(View), which receives the tapped view.
 * unbind() nulls the four fields, removes the two listeners through the saved references, and
 * clears target so a repeat call throws.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class EditHomeBinding<T extends EditHomeActivity> implements Unbinder {
  protected T target;

  // Views with click listeners, kept so unbind() can detach them
  private View viewEditHome;

  private View viewNick;

  public EditHomeBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The expected class is the support-library Toolbar, so the layout must use
    // android.support.v7.widget.Toolbar at this id for the cast to pass.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The text field gets a click listener as well as a field; the same View object fills
    // etEditHome and receives the listener, and viewEditHome keeps it for unbind().
    view = finder.findRequiredView(source, R.id.et_edit_home, "field 'etEditHome' and method 'onClick'");
    target.etEditHome = finder.castView(view, R.id.et_edit_home, "field 'etEditHome'", EditText.class);
    viewEditHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_nick, "field 'btnNick' and method 'onClick'");
    target.btnNick = finder.castView(view, R.id.btn_nick, "field 'btnNick'", Button.class);
    viewNick = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.etEditHome = null;
    target.btnNick = null;

    // Detached through the saved references because etEditHome and btnNick were nulled just above.
    viewEditHome.setOnClickListener(null);
    viewEditHome = null;
    viewNick.setOnClickListener(null);
    viewNick = null;

    this.target = null;
  }
}
