/*
 * Casts the untyped target to WhatGiftCardActivity and returns a WhatGiftCardActivityBinding built
 * from it, the finder and the source. Any other target type fails the cast with
 * ClassCastException.
 */
package com.valneria.tasteofhome.bis.user.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WhatGiftCardActivity_ViewBinder implements ViewBinder {
  @Override public Unbinder bind(Finder finder, Object target, Object source) {
    return createUnbinder(finder, (WhatGiftCardActivity) target, source);
  }

  public Unbinder createUnbinder(Finder finder, WhatGiftCardActivity target, Object source) {
    return new WhatGiftCardActivityBinding<>(target, finder, source);
  }
}
