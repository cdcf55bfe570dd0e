/*
 * ButterKnife binder for UserInfoActivity: bind passes target, finder and source to a new
 * UserInfoBinder and returns it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserInfoActivity_ViewBinder implements ViewBinder<UserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, UserInfoActivity target, Object source) {
    return new UserInfoBinder<>(target, finder, source);
  }
}
