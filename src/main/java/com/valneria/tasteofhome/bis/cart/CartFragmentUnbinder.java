/*
 * Binds CartFragment's view fields from a source view through Butter Knife's Finder and attaches
 * click listeners to five views, each of which forwards to CartFragment.onClick. Each lookup is
 * required, so a missing view or one of the wrong type fails during binding. The five clicked
 * views are kept so that unbind can detach their listeners later. unbind then nulls every bound
 * field and the target, and a second call throws because target is already null.
 * CartFragment_ViewBinder creates an instance for each bind.
 */
package com.valneria.tasteofhome.bis.cart;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.swipe.EmptyExpandableListView;

// Generated code from Butter Knife. Do not modify!
public class CartFragmentUnbinder<T extends CartFragment> implements Unbinder {
  /**
   * Non-null only while bound; unbind uses null here to detect that bindings were already cleared.
   */
  protected T target;

  /**
   * viewSource to viewSource5 hold the views for iv_cart_msg, btn_login, btn_register, iv_back and
   * iv_message, in that order, so unbind can remove their listeners.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  public CartFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup needs both the id and the class; the quoted field name is used only in the error
    // message when the view is missing or has the wrong type.
    target.rlToolbar = finder.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvCartNumber = finder.findRequiredViewAsType(source, R.id.tv_cart_number, "field 'tvCartNumber'", TextView.class);
    target.tvCartNumber2 = finder.findRequiredViewAsType(source, R.id.tv_cart_number2, "field 'tvCartNumber2'", TextView.class);
    target.rlCartFooter = finder.findRequiredViewAsType(source, R.id.rl_cart_footer, "field 'rlCartFooter'", RelativeLayout.class);
    target.cbCartFooter = finder.findRequiredViewAsType(source, R.id.cb_cart_footer, "field 'cbCartFooter'", CheckBox.class);
    target.tvBalance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalancePrice = finder.findRequiredViewAsType(source, R.id.tv_balance_price, "field 'tvBalancePrice'", TextView.class);
    target.tvCartFooterDesc = finder.findRequiredViewAsType(source, R.id.tv_cart_footer_desc, "field 'tvCartFooterDesc'", TextView.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.elv_cart, "field 'lv'", EmptyExpandableListView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_cart, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FrameLayout.class);
    target.emptyDesc = finder.findRequiredViewAsType(source, R.id.empty_desc, "field 'emptyDesc'", LinearLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.emptyLogin = finder.findRequiredViewAsType(source, R.id.empty_login, "field 'emptyLogin'", LinearLayout.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    // The local view is reused for each clickable id, so each one is saved to its own viewSource
    // field before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.iv_cart_msg, "method 'onClick'");
    viewSource = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeated clicks before they reach
    // onClick, so one tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of dereferencing the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlToolbar = null;
    target.toolbar = null;
    target.tvCartNumber = null;
    target.tvCartNumber2 = null;
    target.rlCartFooter = null;
    target.cbCartFooter = null;
    target.tvBalance = null;
    target.tvBalancePrice = null;
    target.tvCartFooterDesc = null;
    target.lv = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
    target.emptyDesc = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.emptyLogin = null;
    target.loadView = null;

    // Removing the listeners stops the views from holding anonymous classes that still point at
    // the fragment after unbinding.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;

    this.target = null;
  }
}
