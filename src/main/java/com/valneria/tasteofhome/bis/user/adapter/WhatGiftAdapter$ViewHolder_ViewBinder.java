/*
 * Binds a WhatGiftAdapter.ViewHolder by passing the target, finder and source to a new
 * WhatGiftHolderBinder and returning it as the Unbinder.
 */
package com.valneria.tasteofhome.bis.user.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WhatGiftAdapter$ViewHolder_ViewBinder implements ViewBinder<WhatGiftAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WhatGiftAdapter.ViewHolder target, Object source) {
    return new WhatGiftHolderBinder<>(target, finder, source);
  }
}
