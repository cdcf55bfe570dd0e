/*
 * ButterKnife binder for UserFragment: bind forwards to createUnbinder, which builds a
 * UserFragmentBinder holding the target, finder and source, and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserFragment_ViewBinder implements ViewBinder<UserFragment> {
  @Override
  public Unbinder bind(Finder finder, UserFragment target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, UserFragment target, Object source) {
    return new UserFragmentBinder<>(target, finder, source);
  }
}
