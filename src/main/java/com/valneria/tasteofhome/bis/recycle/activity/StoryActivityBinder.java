/*
 * Binds a StoryActivity's title, story image, description, two ScrollViews, a ProgressBar and a
 * LongImageView from source through Butter Knife's Finder. unbind() clears all seven fields and
 * then target. No click listeners are attached, so only the field references need releasing.
 */
package com.valneria.tasteofhome.bis.recycle.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.largeimage.LongImageView;

public class StoryActivityBinder<T extends StoryActivity> implements Unbinder {
  protected T target;

  public StoryActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing from source or the view has
    // the wrong class, so the layout must supply all seven ids.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivStory = finder.findRequiredViewAsType(source, R.id.iv_story, "field 'ivStory'", ImageView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Two separate ScrollViews are bound, sll_story and sll_author, each into its own field.
    target.sllStory = finder.findRequiredViewAsType(source, R.id.sll_story, "field 'sllStory'", ScrollView.class);
    target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    // The element under iv_long must be this app's LongImageView or a subclass for the cast to
    // succeed.
    target.ivLong = finder.findRequiredViewAsType(source, R.id.iv_long, "field 'ivLong'", LongImageView.class);
    target.sllAuthor = finder.findRequiredViewAsType(source, R.id.sll_author, "field 'sllAuthor'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws here because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivStory = null;
    target.tvDesc = null;
    target.sllStory = null;
    target.pb = null;
    target.ivLong = null;
    target.sllAuthor = null;

    this.target = null;
  }
}
