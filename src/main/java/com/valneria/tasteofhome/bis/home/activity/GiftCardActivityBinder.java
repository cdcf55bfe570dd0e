/*
 * Binds the gift card screen's views into fields of the target activity and routes its clicks to
 * it. Item taps in the list go to OnItemClick. Clicks on the show-history row and the active label
 * both go to onClick. The constructor must run once the layout exists, and it keeps the three
 * views that carry listeners. Later, unbind nulls every field and detaches those listeners. A
 * second unbind throws, because the first one clears target.
 */
package com.valneria.tasteofhome.bis.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valneria.tasteofhome.R;
import com.valneria.tasteofhome.comment.widgets.MyListView;

public class GiftCardActivityBinder<T extends GiftCardActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the item click listener; the activity's lv field is nulled on
   * its own and cannot be used for that.
   */
  private View lotteryListView;

  private View activeView;

  private View showHistoryView;

  public GiftCardActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivGc = finder.findRequiredViewAsType(source, R.id.iv_gc, "field 'ivGc'", ImageView.class);
    target.tvNotice = finder.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.llNoLottery = finder.findRequiredViewAsType(source, R.id.ll_no_lottery, "field 'llNoLottery'", LinearLayout.class);
    View view;
    // One lookup feeds both the field and the listener, so the description names both; ButterKnife
    // puts it in the exception if the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.lv_no_lottery, "field 'lv' and method 'OnItemClick'");
    target.lv = finder.castView(view, R.id.lv_no_lottery, "field 'lv'", MyListView.class);
    lotteryListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.OnItemClick(position);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_show_history, "field 'llShowHistory' and method 'onClick'");
    target.llShowHistory = finder.castView(view, R.id.ll_show_history, "field 'llShowHistory'", LinearLayout.class);
    showHistoryView = view;
    // The clicked view is passed on, so onClick can tell this row apart from tvActive, which
    // shares the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.srlCard = finder.findRequiredViewAsType(source, R.id.srl_card, "field 'srlCard'", SwipeRefreshLayout.class);
    view = finder.findRequiredView(source, R.id.tv_active, "field 'tvActive' and method 'onClick'");
    target.tvActive = finder.castView(view, R.id.tv_active, "field 'tvActive'", TextView.class);
    activeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCardTip = finder.findRequiredViewAsType(source, R.id.tv_card_tip, "field 'tvCardTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here keeps the listener views from being
    // dereferenced after they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivGc = null;
    target.tvNotice = null;
    target.llNoLottery = null;
    target.lv = null;
    target.llShowHistory = null;
    target.srlCard = null;
    target.tvActive = null;
    target.tvCardTip = null;

    ((AdapterView<?>) lotteryListView).setOnItemClickListener(null);
    lotteryListView = null;

    showHistoryView.setOnClickListener(null);
    showHistoryView = null;

    activeView.setOnClickListener(null);
    activeView = null;

    this.target = null;
  }
}
