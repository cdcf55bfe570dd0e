/*
 * Binds a HomeFragment's views by building a HomeFragmentUnbinder, whose constructor does every
 * lookup and wires the listeners; the returned Unbinder later releases them.
 */
package com.valneria.tasteofhome.bis.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeFragment_ViewBinder implements ViewBinder<HomeFragment> {
  @Override
  public Unbinder bind(Finder finder, HomeFragment target, Object source) {
    return bindFragment(finder, target, source);
  }

  public Unbinder bindFragment(Finder finder, HomeFragment target, Object source) {
    return new HomeFragmentUnbinder<>(target, finder, source);
  }
}
