/*
 * Casts the untyped target to WalletActivity and returns a WalletActivityBinding built from it,
 * the finder and the source. A target of another type makes the cast throw ClassCastException.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WalletActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (WalletActivity) target, source);
  }

  public Unbinder createUnbinder(Finder finder, WalletActivity target, Object source) {
    return new WalletActivityBinding<>(target, finder, source);
  }
}
