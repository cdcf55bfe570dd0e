/*
 * Finds the guide page's image and action button, stores them in the fragment's fields, and wires
 * the button's debounced click to fragment.onClick. unbind undoes each step.
 */
package com.valneria.tasteofhome.bis.welcome.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class WelcomeFragmentUnbinder<T extends WelcomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the fragment's btnAction field has
   * been cleared.
   */
  private View btnActionView;

  public WelcomeFragmentUnbinder(final T fragment, Finder finder, Object source) {
    this.target = fragment;

    fragment.ivLead = finder.findRequiredViewAsType(source, R.id.iv_lead, "field 'ivLead'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onClick'");
    fragment.btnAction = view;
    btnActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T fragment = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");

    fragment.ivLead = null;
    fragment.btnAction = null;

    btnActionView.setOnClickListener(null);
    this.btnActionView = null;

    this.target = null;
  }
}
