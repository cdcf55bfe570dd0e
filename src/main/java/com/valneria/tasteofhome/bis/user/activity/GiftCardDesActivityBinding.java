/*
 * Binds nine required views of a GiftCardDesActivity layout, text views and linear layouts, into
 * the activity's fields, with no click handlers. The constructor fills each field in turn or
 * throws on the first view that is missing or of the wrong type. unbind nulls the same nine fields
 * and the target reference; calling it a second time throws.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class GiftCardDesActivityBinding<T extends GiftCardDesActivity> implements Unbinder {
  protected T target;

  public GiftCardDesActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in order, so if one fails, the fields assigned before it stay set on the
    // activity.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescWhat = finder.findRequiredViewAsType(source, R.id.tv_desc_what, "field 'tvDescWhat'", TextView.class);
    target.tvShowWhat = finder.findRequiredViewAsType(source, R.id.tv_show_what, "field 'tvShowWhat'", TextView.class);
    target.llWhatCard = finder.findRequiredViewAsType(source, R.id.ll_what_card, "field 'llWhatCard'", LinearLayout.class);
    target.tvDescHow = finder.findRequiredViewAsType(source, R.id.tv_desc_how, "field 'tvDescHow'", TextView.class);
    target.tvShowHow = finder.findRequiredViewAsType(source, R.id.tv_show_how, "field 'tvShowHow'", TextView.class);
    target.llCardHowUse = finder.findRequiredViewAsType(source, R.id.ll_card_how_use, "field 'llCardHowUse'", LinearLayout.class);
    target.llCardUse = finder.findRequiredViewAsType(source, R.id.ll_card_use, "field 'llCardUse'", LinearLayout.class);
    target.llCardAvantage = finder.findRequiredViewAsType(source, R.id.ll_card_avantage, "field 'llCardAvantage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Copying target into a local lets this one null check guard all the clearing below. The field
    // is set to null only at the very end, which is what makes a repeated call detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDescWhat = null;
    target.tvShowWhat = null;
    target.llWhatCard = null;
    target.tvDescHow = null;
    target.tvShowHow = null;
    target.llCardHowUse = null;
    target.llCardUse = null;
    target.llCardAvantage = null;

    // Dropping the reference keeps this binding from holding the activity reachable after
    // unbinding.
    this.target = null;
  }
}
