/*
 * Supplies ButterKnife's binder for ExamineMoreActivity: bind delegates to createUnbinder, which
 * builds an ExamineMoreActivityBinder from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExamineMoreActivity_ViewBinder implements ViewBinder<ExamineMoreActivity> {
  @Override
  public Unbinder bind(Finder finder, ExamineMoreActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ExamineMoreActivity target, Object source) {
    return new ExamineMoreActivityBinder<>(target, finder, source);
  }
}
