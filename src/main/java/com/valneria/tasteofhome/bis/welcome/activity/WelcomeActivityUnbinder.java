/*
 * On construction, finds the required TransViewPager by id and stores it in the activity's
 * vpWelcome field. unbind nulls that field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.valneria.tasteofhome.bis.welcome.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.bis.welcome.widgets.TransViewPager;

public class WelcomeActivityUnbinder<T extends WelcomeAcivity> implements Unbinder {
  protected T target;

  public WelcomeActivityUnbinder(T activity, Finder finder, Object source) {
    this.target = activity;

    activity.vpWelcome = finder.findRequiredViewAsType(source, R.id.vp_welcome, "field 'vpWelcome'", TransViewPager.class);
  }

  @Override
  public void unbind() {
    T activity = this.target;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.vpWelcome = null;

    this.target = null;
  }
}
