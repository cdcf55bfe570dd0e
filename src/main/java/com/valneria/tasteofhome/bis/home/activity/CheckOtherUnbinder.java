/*
 * Binds the four search radio buttons, the radio group, the ViewPager and the title of a
 * CheckOtherActivity layout into its fields. It also routes clicks on the price button to the
 * activity's onClick. The price button is also kept in priceView, so that unbind can remove the
 * listener it set after nulling every field and before dropping target.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;

public class CheckOtherUnbinder<T extends CheckOtherActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener; no other view here gets a listener, so
   * none needs such a reference.
   */
  private View priceView;

  public CheckOtherUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.btn_sell = finder.findRequiredViewAsType(source, R.id.btn_search_sell, "field 'btn_sell'", RadioButton.class);
    // The price button is fetched as a plain View first because it serves both as a field, cast on
    // the next line, and as the source of clicks.
    View view = finder.findRequiredView(source, R.id.btn_search_price, "field 'btn_price' and method 'onClick'");
    target.btn_price = finder.castView(view, R.id.btn_search_price, "field 'btn_price'", RadioButton.class);
    priceView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.btn_estimate = finder.findRequiredViewAsType(source, R.id.btn_search_estimate, "field 'btn_estimate'", RadioButton.class);
    target.btn_multiple = finder.findRequiredViewAsType(source, R.id.btn_search_multiple, "field 'btn_multiple'", RadioButton.class);
    target.rg_search = finder.findRequiredViewAsType(source, R.id.rg_search, "field 'rg_search'", RadioGroup.class);
    target.vpSearch = finder.findRequiredViewAsType(source, R.id.vp_search, "field 'vpSearch'", ViewPager.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_sell = null;
    target.btn_price = null;
    target.btn_estimate = null;
    target.btn_multiple = null;
    target.rg_search = null;
    target.vpSearch = null;
    target.tvTitle = null;

    // Clearing the listener frees the anonymous listener, which captures target, from the button.
    priceView.setOnClickListener(null);
    priceView = null;

    this.target = null;
  }
}
