/*
 * Binds OrderDetailActivity's views. The constructor fills twenty fields with plain lookups, then
 * looks up five clickable views: btn_left and btn_right, which also become fields, and ll_call,
 * ll_contact and tv_copy, which only get listeners. Every listener forwards to the same
 * target.onClick, so that method has to tell the clicks apart by the view it receives. unbind
 * nulls all twenty-two fields, removes the five listeners through the stored views and clears
 * target, so it may run only once.
 */
package com.valneria.tasteofhome.bis.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.MyListView;

public class OrderDetailActivityBinder<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  /**
   * viewSource to viewSource5 hold the clickable views in the order btn_left, btn_right, ll_call,
   * ll_contact, tv_copy, so that unbind can strip their listeners.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  public OrderDetailActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if its id is missing from source and puts the quoted description
    // in the message, so the layout must contain every id used here.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llContainer = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvDesc2 = finder.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.ivDesc = finder.findRequiredViewAsType(source, R.id.iv_desc, "field 'ivDesc'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.lv = finder.findRequiredViewAsType(source, R.id.lv_od, "field 'lv'", MyListView.class);
    target.tvDeliverPrice = finder.findRequiredViewAsType(source, R.id.tv_deliver_price, "field 'tvDeliverPrice'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOrderID = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderID'", TextView.class);
    target.tvTransactionNumber = finder.findRequiredViewAsType(source, R.id.tv_transactionNumber, "field 'tvTransactionNumber'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llFooter = finder.findRequiredViewAsType(source, R.id.ll_footer, "field 'llFooter'", LinearLayout.class);
    View view;
    // Looked up once as a plain View and then cast, so the same instance serves as the btnLeft
    // field and as the click source; the description names both uses.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    viewSource = view;
    // The debounced listener suppresses rapid repeated clicks before handing the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_call, ll_contact and tv_copy have no field on the activity; the view is kept only so
    // unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.ll_call, "method 'onClick'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact, "method 'onClick'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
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
    // target doubles as the flag that bindings are live, so a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field leaves the activity holding no references into the view tree after
    // unbind.
    target.tvTitle = null;
    target.llContainer = null;
    target.emptyView = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.loadView = null;
    target.tvDesc = null;
    target.tvDesc2 = null;
    target.ivDesc = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvShopName = null;
    target.lv = null;
    target.tvDeliverPrice = null;
    target.tvPrice = null;
    target.tvOrderID = null;
    target.tvTransactionNumber = null;
    target.tvTime = null;
    target.llFooter = null;
    target.btnLeft = null;
    target.btnRight = null;

    // The anonymous listeners capture target, so they are removed from their views, otherwise the
    // view tree would keep the activity reachable.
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
