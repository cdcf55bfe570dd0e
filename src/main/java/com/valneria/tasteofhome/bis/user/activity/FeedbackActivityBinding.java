/*
 * Connects a FeedbackActivity to its layout. The constructor looks up six required views through
 * the Finder and stores them in the activity's fields. It then sends clicks on the publish button
 * to the activity's no-argument onClick. unbind undoes all of this exactly once; after that the
 * binding cannot be reused.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class FeedbackActivityBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the only reference to the publish button, because the activity has no field for it;
   * unbind needs it to remove the click listener.
   */
  private View publishView;

  public FeedbackActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.svFeed = finder.findRequiredViewAsType(source, R.id.sv_feed, "field 'svFeed'", ScrollView.class);
    target.etGoodsName = finder.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.etBrandName = finder.findRequiredViewAsType(source, R.id.et_brand_name, "field 'etBrandName'", EditText.class);
    target.etOrigin = finder.findRequiredViewAsType(source, R.id.et_origin, "field 'etOrigin'", EditText.class);
    target.etFeed = finder.findRequiredViewAsType(source, R.id.et_feed, "field 'etFeed'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
    publishView = view;
    // The listener captures the constructor's target, not this.target, so it keeps calling the
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.svFeed = null;
    target.etGoodsName = null;
    target.etBrandName = null;
    target.etOrigin = null;
    target.etFeed = null;

    publishView.setOnClickListener(null);
    publishView = null;

    this.target = null;
  }
}
