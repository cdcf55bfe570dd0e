/*
 * Links ModifyUserInfoActivity to ButterKnife's ViewBinder interface: bind forwards to
 * bindActivity, which returns a ModifyUserInfoActivityBinding made from target, finder and source
 * as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyUserInfoActivity_ViewBinder implements ViewBinder<ModifyUserInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyUserInfoActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, ModifyUserInfoActivity target, Object source) {
    return new ModifyUserInfoActivityBinding<>(target, finder, source);
  }
}
