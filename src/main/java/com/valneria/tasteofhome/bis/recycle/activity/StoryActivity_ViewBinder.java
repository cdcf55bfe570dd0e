package com.valneria.tasteofhome.bis.recycle.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoryActivity_ViewBinder implements ViewBinder<StoryActivity> {
  @Override
  public Unbinder bind(Finder finder, StoryActivity target, Object source) {
    return new StoryActivityBinder<>(target, finder, source);
  }
}
